package valnotia.security;

interface Permission {

    /**
     * Check if permission p is granted
     * @param p Permission
     * @return true if permission p is implied by this permission
     */
    boolean implies(Permission p);
}
