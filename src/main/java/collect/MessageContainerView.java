package collect;

/**
 * Container subtype for message views; declares no further members.
 */
public interface MessageContainerView extends Container {
}
