package util.collect;

/**
 * Declares no members of its own beyond IntermediateBase.
 */
public abstract class LeafBase extends IntermediateBase {

}
