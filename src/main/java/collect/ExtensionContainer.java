/*
 * Extension view that is also a container type; adds no members.
 */
package collect;

public interface ExtensionContainer extends ExtensionView {
}
