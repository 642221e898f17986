package app.reflect;

import util.lazy.Invocable;

/**
 * Function-specific flags on top of KCallable; isSuspend is redeclared here.
 */
public interface KFunction extends KCallable, Invocable {
  boolean isExternal();

  boolean isInfix();

  boolean isInline();

  boolean isOperator();

  @Override
  boolean isSuspend();
}
