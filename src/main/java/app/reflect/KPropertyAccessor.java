package app.reflect;

import functions.Mapper;

/**
 * Reads a property value from a receiver; also usable as Mapper.
 */
public interface KPropertyAccessor extends KPropertyInfo, Mapper {
  Object get(Object obj);

  Object getDelegate(Object obj);

  KPropertyGetter getGetter();
}
