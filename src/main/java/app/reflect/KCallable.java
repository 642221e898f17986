package app.reflect;

import java.util.List;
import java.util.Map;

/**
 * Callable member: call takes positional arguments, callBy takes a map.
 */
public interface KCallable extends KAnnotated {
  Object call(Object... objArr);

  Object callBy(Map map);

  List getParameters();

  KTypeHolder getReturnType();

  List getTypeParameters();

  Visibility getVisibility();

  boolean isAbstract();

  boolean isFinal();

  boolean isOpen();

  boolean isSuspend();
}
