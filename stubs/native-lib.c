/* Stand-in for the app's native-lib, which the first commit loads but does not hold. The strings
 * the real library returns are hidden on purpose: each function here returns NULL. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_tools_easyscroll_automaticscroll_techno_world_Splash_stringToolsBack(JNIEnv *env, jclass cls)
{
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_tools_easyscroll_automaticscroll_techno_world_Splash_stringToolsBackList(JNIEnv *env, jclass cls)
{
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_tools_easyscroll_automaticscroll_techno_world_Splash_stringToolsPrivacy(JNIEnv *env, jclass cls)
{
    return NULL;
}
