package app.reflect;

import java.util.List;

/**
 * Annotation access shared by callables and types.
 */
public interface KAnnotated {
  List getAnnotations();
}
