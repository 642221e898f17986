package util.collect;

/**
 * Adds nothing to CollectionBase; it only sits between it and LeafBase.
 */
public abstract class IntermediateBase extends CollectionBase {

}
