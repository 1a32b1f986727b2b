/*
 * Stand-in for the office's VCL toolkit. It opens no window and draws nothing: it keeps a table of
 * objects, whose indexes are the handles, keeps their state and calls the listeners back when a
 * window moves, is resized, shown, hidden, opened, closed, brought to front or back. Its screen is
 * 1024x768 at 3780 pixels per meter. With VCL_TRACE set it prints one line per call to stderr.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

enum { NONE, TOOLKIT, DEVICE, WINDOW, MENU, PRINTER, GRAPHICS, LISTENER };
#define OBJECTS 4096
#define ITEMS 256

typedef struct {
	int kind, refs;
	char service[32];
	int x, y, width, height, visible, opened, fontHeight, state;
	jchar *text;
	int length, caret, selStart, selEnd, value;
	char *items[ITEMS], *path, *file;
	int selected[ITEMS], nItems, multi;
	int listeners[16], nListeners, inPage, pages;
	jobject listener;
	jmethodID methods[7];
} Object;

static Object objects[OBJECTS];
static int jobs;

/* the callbacks, by their place in create() */
enum { RESIZED, MOVED, SHOWN, HIDDEN };
enum { OPENED, CLOSING, CLOSED, MINIMIZED, NORMALIZED, ACTIVATED, DEACTIVATED };

static void trace(const char *format, ...)
{
	va_list args;
	if (!getenv("VCL_TRACE"))
		return;
	va_start(args, format);
	fputs("vcl: ", stderr);
	vfprintf(stderr, format, args);
	fputc('\n', stderr);
	va_end(args);
}

static Object *get(int h)
{
	return h > 0 && h < OBJECTS && objects[h].kind ? &objects[h] : NULL;
}

static int create(int kind, const char *service)
{
	for (int h = 1; h < OBJECTS; h++)
		if (!objects[h].kind) {
			memset(&objects[h], 0, sizeof(Object));
			objects[h].kind = kind;
			objects[h].refs = 1;
			objects[h].fontHeight = 12;
			snprintf(objects[h].service, sizeof objects[h].service, "%s", service);
			return h;
		}
	return 0;
}

static void release(JNIEnv *env, int h)
{
	Object *o = get(h);
	trace("free %d", h);
	if (!o || --o->refs > 0)
		return;
	for (int i = 0; i < o->nItems; i++)
		free(o->items[i]);
	if (o->listener)
		(*env)->DeleteGlobalRef(env, o->listener);
	free(o->text);
	free(o->path);
	free(o->file);
	o->kind = NONE;
}

/* is h an object of this kind that serves one of the blank-separated services (any, if NULL) */
static int is(int h, int kind, const char *services)
{
	Object *o = get(h);
	char list[128], *s;
	if (!o || o->kind != kind || !services)
		return o && o->kind == kind;
	snprintf(list, sizeof list, "%s", services);
	for (s = strtok(list, " "); s; s = strtok(NULL, " "))
		if (!strcmp(s, o->service))
			return 1;
	return 0;
}

static jint query(int h, int served, const char *what)
{
	trace("%s.getInterface %d", what, h);
	if (!served)
		return 0;
	objects[h].refs++;
	return h;
}

static char *dup(JNIEnv *env, jstring s)
{
	const char *chars;
	char *copy;
	if (!s)
		return NULL;
	chars = (*env)->GetStringUTFChars(env, s, NULL);
	copy = strdup(chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
	return copy;
}

static jstring string(JNIEnv *env, const char *s)
{
	return s ? (*env)->NewStringUTF(env, s) : NULL;
}

static void setText(JNIEnv *env, Object *o, jstring s)
{
	free(o->text);
	o->length = s ? (*env)->GetStringLength(env, s) : 0;
	o->text = malloc((o->length + 1) * sizeof(jchar));
	if (s)
		(*env)->GetStringRegion(env, s, 0, o->length, o->text);
	o->caret = o->selStart = o->selEnd = o->length;
}

static int clamp(int v, int low, int high)
{
	return v < low ? low : v > high ? high : v;
}

static jobject newObject(JNIEnv *env, const char *name, const char *signature, ...)
{
	va_list args;
	jclass c = (*env)->FindClass(env, name);
	jobject result;
	va_start(args, signature);
	result = (*env)->NewObjectV(env, c, (*env)->GetMethodID(env, c, "<init>", signature), args);
	va_end(args);
	return result;
}

static jobject fontDescriptor(JNIEnv *env, const char *name, int height)
{
	return newObject(env, "valnotia/awt/vcl/TKTFontDescriptor", "(Ljava/lang/String;I)V",
		(*env)->NewStringUTF(env, name), height);
}

static int field(JNIEnv *env, jobject object, const char *name)
{
	return (*env)->GetIntField(env, object, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, object), name, "I"));
}

/* calls the callback of each window listener, or top window listener, of window h */
static void notify(JNIEnv *env, int h, int top, int callback)
{
	Object *o = get(h);
	for (int i = 0; o && i < o->nListeners; i++) {
		Object *l = get(o->listeners[i]);
		if (l && (l->methods[6] != NULL) == top) {
			trace("callback %d -> listener %d: %d", h, o->listeners[i], callback);
			(*env)->CallVoidMethod(env, l->listener, l->methods[callback]);
		}
	}
}

static void addListener(int h, int l)
{
	Object *o = get(h);
	trace("addListener %d %d", h, l);
	if (o && get(l) && o->nListeners < 16) {
		o->listeners[o->nListeners++] = l;
		objects[l].refs++;
	}
}

static void removeListener(JNIEnv *env, int h, int l)
{
	Object *o = get(h);
	trace("removeListener %d %d", h, l);
	for (int i = 0; o && i < o->nListeners; i++)
		if (o->listeners[i] == l) {
			o->listeners[i] = o->listeners[--o->nListeners];
			release(env, l);
			return;
		}
}

static jint listener(JNIEnv *env, jobject object, jstring *names, int count)
{
	int h = create(LISTENER, "");
	Object *o = get(h);
	o->listener = (*env)->NewGlobalRef(env, object);
	for (int i = 0; i < count; i++) {
		char *name = dup(env, names[i]);
		o->methods[i] = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, object), name, "()V");
		free(name);
	}
	trace("createListener -> %d", h);
	return h;
}

#define NATIVE(type, cls, name) JNIEXPORT type JNICALL Java_valnotia_awt_vcl_##cls##_##name(JNIEnv *env, jclass klass
#define INTERFACE(cls, served) NATIVE(jint, cls, getInterface), jint h) { return query(h, served, #cls); }
#define FREE(cls) NATIVE(void, cls, free), jint h) { release(env, h); }
#define SET(cls, name, type, member) NATIVE(void, cls, name), jint h, type v) \
	{ trace(#name " %d %d", h, v); if (get(h)) objects[h].member = v; }
#define SHOW(cls, name, type) NATIVE(void, cls, name), jint h, type v) { trace(#name " %d %d", h, v); }
#define TEXT(cls, name) NATIVE(void, cls, name), jint h, jstring s) \
	{ trace(#name " %d", h); if (get(h)) setText(env, &objects[h], s); }
#define NAME(cls, name, member) NATIVE(void, cls, name), jint h, jstring s) \
	{ trace(#name " %d", h); if (get(h)) { free(objects[h].member); objects[h].member = dup(env, s); } }
#define GET(cls, name, type, member) NATIVE(type, cls, name), jint h) { return get(h) ? objects[h].member : 0; }
#define LISTENERS(cls) NATIVE(void, cls, addWindowListener), jint h, jint l) { addListener(h, l); } \
	NATIVE(void, cls, removeWindowListener), jint h, jint l) { removeListener(env, h, l); }
#define TOP "FrameWindow Dialog FileDialog"

NATIVE(jint, TKTXServiceManager, createInstance), jstring name)
{
	char *s = dup(env, name);
	int h = !strcmp(s, "valnotia.vcl.VclToolkit") ? create(TOOLKIT, s)
		: !strcmp(s, "valnotia.vcl.MenuBar") || !strcmp(s, "valnotia.vcl.PopupMenu") ? create(MENU, s) : 0;
	trace("createInstance %s -> %d", s, h);
	free(s);
	return h;
}

INTERFACE(TKTXToolkit, is(h, TOOLKIT, NULL))
FREE(TKTXToolkit)
FREE(TKTXInterface)

NATIVE(jobject, TKTXToolkit, getWorkArea), jint h)
{
	trace("getWorkArea %d", h);
	return newObject(env, "java/awt/Rectangle", "(IIII)V", 0, 0, 1024, 768);
}

NATIVE(void, TKTXToolkit, beep)) { trace("beep"); }

NATIVE(jint, TKTXToolkit, createScreenCompatibleDevice), jint h, jint width, jint height)
{
	int d = create(DEVICE, "");
	objects[d].width = width;
	objects[d].height = height;
	trace("createScreenCompatibleDevice %d %dx%d -> %d", h, width, height, d);
	return d;
}

NATIVE(jint, TKTXToolkit, createWindow), jint h, jobject desc)
{
	jclass c = (*env)->GetObjectClass(env, desc);
	char *name = dup(env, (*env)->GetObjectField(env, desc,
		(*env)->GetFieldID(env, c, "WindowServiceName", "Ljava/lang/String;")));
	jobject bounds = (*env)->GetObjectField(env, desc, (*env)->GetFieldID(env, c, "bounds", "Ljava/awt/Rectangle;"));
	int w = create(WINDOW, name);
	Object *o = get(w);
	int attributes = field(env, desc, "WindowAttributes");
	o->visible = attributes & 1;
	setText(env, o, NULL);
	if (bounds) {
		o->x = field(env, bounds, "x");
		o->y = field(env, bounds, "y");
		o->width = field(env, bounds, "width");
		o->height = field(env, bounds, "height");
	}
	trace("createWindow %s parent %d attributes %d at %d,%d %dx%d -> %d", name, field(env, desc, "Parent"),
		attributes, o->x, o->y, o->width, o->height, w);
	free(name);
	return w;
}

NATIVE(jobject, TKTXDevice, getInfo), jint h)
{
	jobject info = newObject(env, "valnotia/awt/vcl/TKTDeviceInfo", "()V");
	jclass c = (*env)->GetObjectClass(env, info);
	trace("getInfo %d", h);
	(*env)->SetIntField(env, info, (*env)->GetFieldID(env, c, "Width", "I"), get(h) ? objects[h].width : 0);
	(*env)->SetIntField(env, info, (*env)->GetFieldID(env, c, "Height", "I"), get(h) ? objects[h].height : 0);
	(*env)->SetIntField(env, info, (*env)->GetFieldID(env, c, "PixelPerMeterX", "I"), 3780);
	return info;
}

NATIVE(jobjectArray, TKTXDevice, getFontDescriptors), jint h)
{
	static const char *fonts[] = { "Times", "Helvetica", "Courier" };
	jobjectArray result = (*env)->NewObjectArray(env, 3, (*env)->FindClass(env, "valnotia/awt/vcl/TKTFontDescriptor"), NULL);
	trace("getFontDescriptors %d", h);
	for (int i = 0; i < 3; i++)
		(*env)->SetObjectArrayElement(env, result, i, fontDescriptor(env, fonts[i], 12));
	return result;
}

/* a font of height h: ascent 4/5, descent 1/5, leading 1/10, characters 3/5 of h wide */
NATIVE(jintArray, TKTXDevice, getFontMetric), jint h, jobject font)
{
	int height = field(env, font, "Height");
	jint metric[4] = { height * 4 / 5, height - height * 4 / 5, height / 10, height * 3 / 5 };
	jintArray result = (*env)->NewIntArray(env, 4);
	trace("getFontMetric %d %d", h, height);
	(*env)->SetIntArrayRegion(env, result, 0, 4, metric);
	return result;
}

NATIVE(jint, TKTXDevice, getStringWidth), jint h, jobject font, jstring s)
{
	trace("getStringWidth %d", h);
	return (*env)->GetStringLength(env, s) * (field(env, font, "Height") * 3 / 5);
}

INTERFACE(TKTXWindow, is(h, WINDOW, NULL))
INTERFACE(TKTXWindowPeer, is(h, WINDOW, NULL))
INTERFACE(TKTXVclWindowPeer, is(h, WINDOW, NULL))
INTERFACE(TKTXTopWindow, is(h, WINDOW, TOP))
INTERFACE(TKTXVclContainerPeer, is(h, WINDOW, TOP " Container ScrollableWindow"))

NATIVE(void, TKTXWindow, setPosSize), jint h, jint x, jint y, jint width, jint height, jshort flags)
{
	Object *o = get(h);
	int moved, resized;
	trace("setPosSize %d %d,%d %dx%d flags %d", h, x, y, width, height, flags);
	if (!o)
		return;
	moved = ((flags & 1) && x != o->x) || ((flags & 2) && y != o->y);
	resized = ((flags & 4) && width != o->width) || ((flags & 8) && height != o->height);
	if (flags & 1) o->x = x;
	if (flags & 2) o->y = y;
	if (flags & 4) o->width = width;
	if (flags & 8) o->height = height;
	if (moved)
		notify(env, h, 0, MOVED);
	if (resized)
		notify(env, h, 0, RESIZED);
}

NATIVE(jobject, TKTXWindow, getPosSize), jint h)
{
	Object *o = get(h);
	trace("getPosSize %d", h);
	return o ? newObject(env, "java/awt/Rectangle", "(IIII)V", o->x, o->y, o->width, o->height) : NULL;
}

NATIVE(void, TKTXWindow, setVisible), jint h, jboolean visible)
{
	Object *o = get(h);
	trace("setVisible %d %d", h, visible);
	if (!o || o->visible == visible)
		return;
	o->visible = visible;
	notify(env, h, 0, visible ? SHOWN : HIDDEN);
	if (visible && !o->opened) {
		o->opened = 1;
		notify(env, h, 1, OPENED);
	}
}

NATIVE(void, TKTXWindow, dispose), jint h)
{
	trace("dispose %d", h);
	if (get(h) && objects[h].opened) {
		objects[h].opened = 0;
		notify(env, h, 1, CLOSED);
	}
}

SHOW(TKTXWindow, setEnable, jboolean)
NATIVE(void, TKTXWindow, setFocus), jint h) { trace("setFocus %d", h); }
LISTENERS(TKTXWindow)
LISTENERS(TKTXTopWindow)
NATIVE(void, TKTXTopWindow, toFront), jint h) { trace("toFront %d", h); notify(env, h, 1, ACTIVATED); }
NATIVE(void, TKTXTopWindow, toBack), jint h) { trace("toBack %d", h); notify(env, h, 1, DEACTIVATED); }
SHOW(TKTXTopWindow, setMenuBar, jint)
SHOW(TKTXWindowPeer, setBackground, jint)
SHOW(TKTXVclWindowPeer, setForeground, jint)

NATIVE(void, TKTXVclWindowPeer, setControlFont), jint h, jobject font)
{
	trace("setControlFont %d", h);
	if (get(h))
		objects[h].fontHeight = field(env, font, "Height");
}

/* the style of the screen: dark blue text on light grey in 12 point Helvetica */
NATIVE(jobject, TKTXVclWindowPeer, getStyles), jint h, jshort type, jintArray foreground, jintArray background)
{
	jint fg = 0x000080, bg = 0xc0c0c0;
	trace("getStyles %d %d", h, type);
	(*env)->SetIntArrayRegion(env, foreground, 0, 1, &fg);
	(*env)->SetIntArrayRegion(env, background, 0, 1, &bg);
	return fontDescriptor(env, "Helvetica", 12);
}

TEXT(TKTXVclWindowPeer, setTitle)

NATIVE(void, TKTXVclContainerPeer, enableDialogControl), jint h, jboolean b) { trace("enableDialogControl %d %d", h, b); }
NATIVE(void, TKTXVclWindowPeer, setProperty), jint h, jstring name, jboolean state) { trace("setProperty %d %d", h, state); }

NATIVE(jint, TKTTopWindowListener, create), jobject object, jstring opened, jstring closing, jstring closed,
	jstring minimized, jstring normalized, jstring activated, jstring deactivated)
{
	jstring names[] = { opened, closing, closed, minimized, normalized, activated, deactivated };
	return listener(env, object, names, 7);
}

FREE(TKTTopWindowListener)

NATIVE(jint, TKTWindowListener, create), jobject object, jstring resized, jstring moved, jstring shown, jstring hidden)
{
	jstring names[] = { resized, moved, shown, hidden };
	return listener(env, object, names, 4);
}

INTERFACE(TKTXRadioButton, is(h, WINDOW, "CheckBox RadioButton"))
SET(TKTXRadioButton, setState, jboolean, state)
GET(TKTXRadioButton, getState, jboolean, state)

TEXT(TKTXRadioButton, setLabel)

INTERFACE(TKTXScrollBar, is(h, WINDOW, "ScrollBar"))
SHOW(TKTXScrollBar, setLineIncrement, jint)
SHOW(TKTXScrollBar, setPageIncrement, jint)
SHOW(TKTXScrollBar, setOrientation, jint)
GET(TKTXScrollBar, getValue, jint, value)

NATIVE(void, TKTXScrollBar, setValues), jint h, jint value, jint visible, jint minimum, jint maximum)
{
	trace("setValues %d %d %d %d %d", h, value, visible, minimum, maximum);
	if (get(h))
		objects[h].value = value;
}

INTERFACE(TKTXTextComponent, is(h, WINDOW, "Edit MultiLineEdit"))
INTERFACE(TKTXTextLayoutConstraints, is(h, WINDOW, "Edit MultiLineEdit"))
INTERFACE(TKTXTextEditField, is(h, WINDOW, "Edit"))
FREE(TKTXTextEditField)
SHOW(TKTXTextComponent, setEditable, jboolean)
SHOW(TKTXTextEditField, setEchoChar, jchar)
GET(TKTXTextComponent, getCaretPosition, jint, caret)
GET(TKTXTextComponent, getSelectionStart, jint, selStart)
GET(TKTXTextComponent, getSelectionEnd, jint, selEnd)

TEXT(TKTXTextComponent, setText)

NATIVE(jstring, TKTXTextComponent, getText), jint h)
{
	trace("getText %d", h);
	return get(h) ? (*env)->NewString(env, objects[h].text, objects[h].length) : NULL;
}

NATIVE(void, TKTXTextComponent, insertText), jint h, jstring s, jint pos)
{
	Object *o = get(h);
	int n = (*env)->GetStringLength(env, s);
	trace("insertText %d at %d", h, pos);
	if (!o)
		return;
	pos = clamp(pos, 0, o->length);
	o->text = realloc(o->text, (o->length + n + 1) * sizeof(jchar));
	memmove(o->text + pos + n, o->text + pos, (o->length - pos) * sizeof(jchar));
	(*env)->GetStringRegion(env, s, 0, n, o->text + pos);
	o->length += n;
	o->caret = o->selStart = o->selEnd = pos + n;
}

NATIVE(void, TKTXTextComponent, select), jint h, jint start, jint end)
{
	Object *o = get(h);
	trace("select %d %d %d", h, start, end);
	if (o) {
		o->selStart = clamp(start < end ? start : end, 0, o->length);
		o->selEnd = clamp(start < end ? end : start, 0, o->length);
		o->caret = clamp(end, 0, o->length);
	}
}

NATIVE(void, TKTXTextComponent, setCaretPosition), jint h, jint pos)
{
	trace("setCaretPosition %d %d", h, pos);
	if (get(h))
		objects[h].caret = objects[h].selStart = objects[h].selEnd = clamp(pos, 0, objects[h].length);
}

/* characters 3/5 of the font's height wide, lines 2 points apart, a border of 4 */
NATIVE(jobject, TKTXTextLayoutConstraints, getMinimumSize), jint h, jshort columns, jshort lines)
{
	int height = get(h) ? objects[h].fontHeight : 12;
	trace("getMinimumSize %d %d %d", h, columns, lines);
	return newObject(env, "java/awt/Dimension", "(II)V", columns * (height * 3 / 5) + 8, lines * (height + 2) + 8);
}

static void insertItem(JNIEnv *env, int h, jstring item, int pos)
{
	Object *o = get(h);
	trace("insertItem %d at %d", h, pos);
	if (!o || o->nItems == ITEMS)
		return;
	pos = pos < 0 || pos > o->nItems ? o->nItems : pos;	/* a negative position appends */
	memmove(o->items + pos + 1, o->items + pos, (o->nItems - pos) * sizeof(char *));
	memmove(o->selected + pos + 1, o->selected + pos, (o->nItems - pos) * sizeof(int));
	o->items[pos] = dup(env, item);
	o->selected[pos] = 0;
	o->nItems++;
}

static void removeItems(int h, int pos, int count)
{
	Object *o = get(h);
	trace("removeItems %d %d %d", h, pos, count);
	if (!o || pos < 0 || count <= 0 || pos + count > o->nItems)
		return;
	for (int i = pos; i < pos + count; i++)
		free(o->items[i]);
	o->nItems -= count;
	memmove(o->items + pos, o->items + pos + count, (o->nItems - pos) * sizeof(char *));
	memmove(o->selected + pos, o->selected + pos + count, (o->nItems - pos) * sizeof(int));
}

static jstring item(JNIEnv *env, int h, int pos)
{
	return get(h) && pos >= 0 && pos < objects[h].nItems ? string(env, objects[h].items[pos]) : NULL;
}

INTERFACE(TKTXListBox, is(h, WINDOW, "ListBox"))
NATIVE(void, TKTXListBox, addItem), jint h, jstring s, jint pos) { insertItem(env, h, s, pos); }
NATIVE(void, TKTXListBox, removeItems), jint h, jint pos, jint count) { removeItems(h, pos, count); }
GET(TKTXListBox, getItemCount, jint, nItems)
NATIVE(jstring, TKTXListBox, getItem), jint h, jint pos) { return item(env, h, pos); }
SET(TKTXListBox, setMultipleMode, jboolean, multi)
NATIVE(void, TKTXListBox, makeVisible), jint h, jint pos) { trace("makeVisible %d %d", h, pos); }

NATIVE(void, TKTXListBox, selectItemPos), jint h, jint pos, jboolean select)
{
	Object *o = get(h);
	trace("selectItemPos %d %d %d", h, pos, select);
	if (!o || pos < 0 || pos >= o->nItems)
		return;
	for (int i = 0; select && !o->multi && i < o->nItems; i++)
		o->selected[i] = 0;
	o->selected[pos] = select;
}

NATIVE(jintArray, TKTXListBox, getSelectedItemsPos), jint h)
{
	jint positions[ITEMS];
	int n = 0;
	jintArray result;
	trace("getSelectedItemsPos %d", h);
	for (int i = 0; get(h) && i < objects[h].nItems; i++)
		if (objects[h].selected[i])
			positions[n++] = i;
	result = (*env)->NewIntArray(env, n);
	(*env)->SetIntArrayRegion(env, result, 0, n, positions);
	return result;
}

NATIVE(void, TKTXMenu, insertItem), jint h, jstring label, jint pos) { insertItem(env, h, label, pos); }
NATIVE(void, TKTXMenu, removeItem), jint h, jint pos) { removeItems(h, pos, 1); }
GET(TKTXMenu, getItemCount, jint, nItems)
NATIVE(jstring, TKTXMenu, getItemText), jint h, jint pos) { return item(env, h, pos); }
NATIVE(void, TKTXMenu, enableItem), jint h, jint pos, jboolean b) { trace("enableItem %d %d %d", h, pos, b); }
NATIVE(void, TKTXMenu, execute), jint h, jint w, jint x, jint y) { trace("execute %d on %d at %d,%d", h, w, x, y); }

NATIVE(void, TKTXMenu, setItemText), jint h, jint pos, jstring label)
{
	trace("setItemText %d %d", h, pos);
	if (get(h) && pos >= 0 && pos < objects[h].nItems) {
		free(objects[h].items[pos]);
		objects[h].items[pos] = dup(env, label);
	}
}

NATIVE(void, TKTXMenu, setPopupMenu), jint h, jint pos, jint popup) { trace("setPopupMenu %d %d %d", h, pos, popup); }

INTERFACE(TKTXFileDialog, is(h, WINDOW, "FileDialog"))
NATIVE(jstring, TKTXFileDialog, getPath), jint h) { return get(h) ? string(env, objects[h].path) : NULL; }
NATIVE(jstring, TKTXFileDialog, getFile), jint h) { return get(h) ? string(env, objects[h].file) : NULL; }

NAME(TKTXFileDialog, setPath, path)
NAME(TKTXFileDialog, setFile, file)

NATIVE(jint, TKTXGraphics, create), jint device)
{
	int g = create(GRAPHICS, "");
	trace("createGraphics %d -> %d", device, g);
	return g;
}

FREE(TKTXGraphics)
NATIVE(void, TKTXGraphics, setColor), jint g, jint c) { trace("setColor %d %06x", g, c); }
NATIVE(void, TKTXGraphics, setXORMode), jint g, jboolean b) { trace("setXORMode %d %d", g, b); }
NATIVE(void, TKTXGraphics, setFont), jint g, jobject font) { trace("setFont %d %d", g, field(env, font, "Height")); }
NATIVE(void, TKTXGraphics, setClip), jint g, jint x, jint y, jint w, jint h)
	{ trace("setClip %d %d,%d %dx%d", g, x, y, w, h); }
NATIVE(void, TKTXGraphics, drawLine), jint g, jint x1, jint y1, jint x2, jint y2)
	{ trace("drawLine %d %d,%d %d,%d", g, x1, y1, x2, y2); }

NATIVE(void, TKTXGraphics, drawRect), jint g, jint x, jint y, jint w, jint h, jint aw, jint ah, jboolean fill)
	{ trace("drawRect %d %d,%d %dx%d arc %dx%d fill %d", g, x, y, w, h, aw, ah, fill); }

NATIVE(void, TKTXGraphics, drawArc), jint g, jint x, jint y, jint w, jint h, jint start, jint angle, jboolean fill)
	{ trace("drawArc %d %d,%d %dx%d %d+%d fill %d", g, x, y, w, h, start, angle, fill); }

NATIVE(void, TKTXGraphics, drawPolygon), jint g, jintArray x, jintArray y, jint n, jint mode)
	{ trace("drawPolygon %d %d points mode %d", g, n, mode); }

NATIVE(void, TKTXGraphics, drawText), jint g, jint x, jint y, jstring s)
{
	char *text = dup(env, s);
	trace("drawText %d %d,%d %s", g, x, y, text);
	free(text);
}

NATIVE(void, TKTXGraphics, drawPixels), jint g, jint x, jint y, jint w, jint h, jintArray pixels)
	{ trace("drawPixels %d %d,%d %dx%d", g, x, y, w, h); }

NATIVE(void, TKTXGraphics, copyArea), jint g, jint x, jint y, jint w, jint h, jint dx, jint dy)
	{ trace("copyArea %d %d,%d %dx%d by %d,%d", g, x, y, w, h, dx, dy); }

/* a printer of A4 pages at 3780 pixels per meter; a page starts only when none is open */
NATIVE(jint, TKTPrinterDevice, startJob), jint toolkit, jstring title)
{
	int h = create(PRINTER, "");
	char *name = dup(env, title);
	objects[h].width = 794;
	objects[h].height = 1123;
	trace("startJob %d %s -> %d, job %d", toolkit, name ? name : "", h, ++jobs);
	free(name);
	return h;
}

NATIVE(jboolean, TKTPrinterDevice, startPage), jint h)
{
	int ok = is(h, PRINTER, NULL) && !objects[h].inPage;
	trace(ok ? "startPage %d, page %d" : "startPage %d refused", h, ok ? ++objects[h].pages : 0);
	return ok && (objects[h].inPage = 1);
}

NATIVE(jboolean, TKTPrinterDevice, endPage), jint h)
{
	int ok = is(h, PRINTER, NULL) && objects[h].inPage;
	trace(ok ? "endPage %d, page %d" : "endPage %d refused", h, ok ? objects[h].pages : 0);
	return ok && !(objects[h].inPage = 0);
}

NATIVE(void, TKTPrinterDevice, endJob), jint h)
{
	trace("endJob %d, %d pages", h, get(h) ? objects[h].pages : 0);
	release(env, h);
}
