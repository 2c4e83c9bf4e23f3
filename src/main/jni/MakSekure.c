/*
 * libMakSekure: the app's own native part. MitAdsService() answers the API address that the app
 * reads its ads, buttons and rewards from. The address is the system property "maksekure.api",
 * by default this machine's stub API.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_alvotro_master_news_freespins_LoadMakSekure_MitAdsService(JNIEnv *env, jobject thiz)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "maksekure.api"),
            (*env)->NewStringUTF(env, "http://localhost:8080/api.json"));
}
