package util.collect;

/**
 * Root of the collection base classes; it declares no members.
 */
public abstract class CollectionBase {

}
