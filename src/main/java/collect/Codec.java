/*
 * Declares what a codec offers over extensible values, containers, extension views, entries, slots
 * and items: lookups by index, conversions from one of these views to another, and yes/no property
 * checks. It holds no state and sets no call order, so each implementer decides how the views map
 * onto each other. Through its parent it also has to supply the sameAs check.
 */
package collect;

import java.util.Collection;
import java.util.List;

import yd.Result;

/**
 * Comparable here resolves to the same-package collect.Comparable, which shadows
 * java.lang.Comparable, so implementers must provide sameAs rather than compareTo.
 */
public interface Codec extends Comparable {
    Item itemAt(Extensible extensible, int index);

    /**
     * Collection, List and the other raw types in this interface have no element type, so callers
     * must cast what comes back and the compiler cannot check what goes in.
     */
    Entry entryFor(Collection values);

    Collection valuesOf(Extensible extensible);

    Entry entryOfItem(Item item);

    Slot slotAt(Container container, int index);

    ExtensionSet setOf(Extensible extensible);

    boolean isSet(Entry entry);

    Item itemOfContainer(MessageContainer container);

    ExtensionView viewOf(Extensible extensible);

    boolean isEmptyFor(Extensible extensible);

    Item itemFor(ItemList items, int index);

    boolean isPacked(Entry entry);

    List listOfEntry(Entry entry);

    boolean isIndexed(Entry entry);

    boolean isSingleton(Extensible extensible);

    Container containerFor(Entry entry);

    boolean isOptional(Entry entry);

    Extensible ownerOfEntry(Entry entry);

    boolean hasEntries(Container container);

    Entry entryOf(ExtensionContainer container);

    Option optionFor(ExtensionContainer container);

    boolean isEmptyExt(Extensible extensible);

    boolean isGroup(Entry entry);

    boolean isReadOnly(Entry entry);

    boolean isDefault(Entry entry);

    boolean isNumbered(Entry entry);

    boolean sameEntries(Container a, Container b);

    Location locationOf(Slot slot);

    boolean isValid(Item item);

    Item itemOf(Entry entry);

    Container ownerOf(Slot slot);

    int indexOfEntry(Entry entry);

    boolean isNested(Container container);

    Slot slotOf(Container container);

    Extensible merge(Extensible extensible, boolean copy);

    Extensible readFrom(Node node);

    Location locationOfItem(Item item);

    boolean isWrapped(Entry entry);

    boolean isSealed(Container container);

    boolean isLazy(Entry entry);

    ItemList itemsOf(Extensible extensible);

    boolean isFrozen(Container container);

    boolean isRegistered(Entry entry);

    Collection entriesOf(Container container);

    Extensible extensibleFor(Entry entry);

    ExtensionContainer extensionContainerOf(ExtensionView view);

    Result.Mode resultOf(Extensible extensible);

    Container containerView(Extensible extensible);

    int sizeOf(Container container);

    Entry copyWith(Entry entry, boolean copy);

    Entry withEntry(Attributes attributes, Entry entry);

    boolean isComplete(ExtensionView view);

    Node nodeOf(Entry entry);

    List listFor(Extensible extensible, Container container);

    Item itemAtIndex(Entry entry, int index);

    List listEntries(Container container);

    boolean isLocked(Container container);

    Extensible extensibleOf(Entry entry);

    boolean isInitialized(ExtensionContainer container);

    Entry withFlag(Entry entry, boolean value);

    boolean isUnresolved(Container container);

    boolean isExtensible(Extensible extensible);

    Field fieldOf(Node node);

    Extensible withOption(Extensible extensible, Option option);

    Entry copyOf(Entry entry);

    Extensible parseFrom(Node node);

    List listOf(Slot slot);

    /**
     * TypedArrayList is one ItemList whose count equals its list size.
     */
    int sizeOfList(ItemList items);

    boolean canAttach(Slot slot, Container container);

    boolean isClosed(ExtensionContainer container);

    boolean isMutable(Extensible extensible);

    ExtensionView viewOfSet(ExtensionSet set);

    ExtensionContainer extensionContainerFor(Extensible extensible);

    boolean isMarked(Entry entry);

    boolean isShared(Extensible extensible);

    boolean isStable(Entry entry);

    MessageContainer messageContainerOf(ExtensionContainer container);

    boolean isOpen(Container container);
}
