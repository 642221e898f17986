package androidx.enterprise.feedback.testing;

public final class R {

  private R() {}
}
