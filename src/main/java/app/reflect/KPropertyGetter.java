package app.reflect;

import functions.Mapper;

/**
 * Getter type: a KFunctionImpl that can also be invoked as Mapper.
 */
public interface KPropertyGetter extends KFunctionImpl, Mapper {}
