/* libphysfs.so: the natives of com.facebook.react.common.PhysFS, over Debian's libphysfs. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <physfs.h>

static jobject assetManager; /* a global ref; mount falls back to it for names that are no file */

JNIEXPORT jint JNICALL Java_com_facebook_react_common_PhysFS_init(JNIEnv *env, jclass cls, jstring path) {
  const char *p = path ? (*env)->GetStringUTFChars(env, path, NULL) : NULL;
  int ok = PHYSFS_init(p);
  if (p) (*env)->ReleaseStringUTFChars(env, path, p);
  return ok;
}

JNIEXPORT void JNICALL Java_com_facebook_react_common_PhysFS_deinit(JNIEnv *env, jclass cls) {
  PHYSFS_deinit();
}

JNIEXPORT void JNICALL Java_com_facebook_react_common_PhysFS_setAssetManager(JNIEnv *env, jclass cls, jobject am) {
  if (assetManager) (*env)->DeleteGlobalRef(env, assetManager);
  assetManager = am ? (*env)->NewGlobalRef(env, am) : NULL;
}

/* Reads a whole asset through AssetManager.open(name).readAllBytes(); NULL when it is absent. */
static jbyteArray readAsset(JNIEnv *env, jstring name) {
  jclass amc = (*env)->GetObjectClass(env, assetManager);
  jmethodID open = (*env)->GetMethodID(env, amc, "open", "(Ljava/lang/String;)Ljava/io/InputStream;");
  jobject in = (*env)->CallObjectMethod(env, assetManager, open, name);
  if ((*env)->ExceptionCheck(env)) {
    (*env)->ExceptionClear(env);
    return NULL;
  }
  jclass inc = (*env)->GetObjectClass(env, in);
  jbyteArray bytes = (*env)->CallObjectMethod(env, in, (*env)->GetMethodID(env, inc, "readAllBytes", "()[B"));
  (*env)->CallVoidMethod(env, in, (*env)->GetMethodID(env, inc, "close", "()V"));
  if ((*env)->ExceptionCheck(env)) {
    (*env)->ExceptionClear(env);
    return NULL;
  }
  return bytes;
}

/* An archive or folder on disk, else an archive among the assets (read into memory). Each mount is
 * searched before the earlier ones, so a patch mounted after the bundle overrides its files. */
JNIEXPORT void JNICALL Java_com_facebook_react_common_PhysFS_mount(JNIEnv *env, jclass cls, jstring path) {
  const char *p = (*env)->GetStringUTFChars(env, path, NULL);
  if (!PHYSFS_mount(p, NULL, 0) && assetManager) {
    jbyteArray bytes = readAsset(env, path);
    if (bytes) {
      jsize n = (*env)->GetArrayLength(env, bytes);
      void *buf = malloc(n);
      (*env)->GetByteArrayRegion(env, bytes, 0, n, buf);
      if (!PHYSFS_mountMemory(buf, n, free, p, NULL, 0)) free(buf);
    }
  }
  (*env)->ReleaseStringUTFChars(env, path, p);
}

JNIEXPORT jbyteArray JNICALL Java_com_facebook_react_common_PhysFS_readFileContent(JNIEnv *env, jclass cls, jstring path) {
  const char *p = (*env)->GetStringUTFChars(env, path, NULL);
  PHYSFS_File *f = PHYSFS_openRead(p);
  (*env)->ReleaseStringUTFChars(env, path, p);
  if (!f) return NULL;
  PHYSFS_sint64 n = PHYSFS_fileLength(f);
  void *buf = malloc(n > 0 ? n : 1);
  jbyteArray out = NULL;
  if (n >= 0 && PHYSFS_readBytes(f, buf, n) == n) {
    out = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, out, 0, n, buf);
  }
  free(buf);
  PHYSFS_close(f);
  return out;
}
