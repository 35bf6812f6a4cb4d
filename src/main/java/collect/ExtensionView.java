/*
 * Extensible type used as a view; declares no members of its own.
 */
package collect;

public interface ExtensionView extends Extensible {
}
