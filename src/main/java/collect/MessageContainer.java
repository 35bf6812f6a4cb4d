package collect;

/**
 * Container subtype for messages; adds no members to Container.
 */
public interface MessageContainer extends Container {
}
