/* Stand-in for the ticket library's native key library: the my page's QR key (16 chars) and IV (16 chars), made at random once per run. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <time.h>

static char key[17], iv[17];

/* Fills out with n letters and digits from the system's random source (or the clock). */
static void make(char *out, int n) {
    static const char chars[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    unsigned char bytes[16];
    FILE *f = fopen("/dev/urandom", "rb");
    if (f == NULL || fread(bytes, 1, n, f) != (size_t) n) {
        srand((unsigned) time(NULL) ^ (unsigned) (size_t) out);
        for (int i = 0; i < n; i++) bytes[i] = (unsigned char) rand();
    }
    if (f != NULL) fclose(f);
    for (int i = 0; i < n; i++) out[i] = chars[bytes[i] % (sizeof chars - 1)];
    out[n] = 0;
}

JNIEXPORT jstring JNICALL
Java_jp_soltara_tixpluslib_ticket_web_MyPageWebViewFragment_kStringFromJni(JNIEnv *env, jobject self) {
    if (key[0] == 0) make(key, 16);
    return (*env)->NewStringUTF(env, key);
}

JNIEXPORT jstring JNICALL
Java_jp_soltara_tixpluslib_ticket_web_MyPageWebViewFragment_iStringFromJni(JNIEnv *env, jobject self) {
    if (iv[0] == 0) make(iv, 16);
    return (*env)->NewStringUTF(env, iv);
}
