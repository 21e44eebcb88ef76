/*
 * native-lib: the backend's four addresses. BACKEND_URL is a build setting (pom.xml's
 * backend.url, handed to gcc), so the app asks the backend of the machine it was built for.
 */
#include <jni.h>

#ifndef BACKEND_URL
#error "BACKEND_URL must be defined, e.g. -DBACKEND_URL=\"http://localhost:8765\""
#endif

#define SPLASH(name) Java_com_evvoro_argentinewasticker_argentinestickersforwhatsapp_ArgntAjPackSplashScreenActivity_##name
#define MORE(name) Java_com_evvoro_argentinewasticker_argentinestickersforwhatsapp_ArgntAjPackMoreActivity_##name

JNIEXPORT jstring JNICALL SPLASH(AdsUrl)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, BACKEND_URL "/ads");
}

JNIEXPORT jstring JNICALL SPLASH(UserAdsUrl)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, BACKEND_URL "/userads");
}

JNIEXPORT jstring JNICALL SPLASH(UpdateNotificationUrl)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, BACKEND_URL "/update");
}

JNIEXPORT jstring JNICALL MORE(MoreUrl)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, BACKEND_URL "/more");
}
