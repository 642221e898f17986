// Plain stand-in for the AndroidX enterprise feedback library's callback (not the library itself).
package androidx.enterprise.feedback;

public interface KeyedAppStatesCallback {
    void onResult(int state, Throwable throwable);
}
