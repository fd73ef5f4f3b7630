/* Stand-in for the app's native library native-guji-lib, which is not in the first commit.
 * It holds no keys: getNativeValue answers an empty string for every key. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_obvavex_base_util_KeyProvider_getNativeValue(JNIEnv *env, jclass cls, jobject context, jstring key) {
    return (*env)->NewStringUTF(env, "");
}
