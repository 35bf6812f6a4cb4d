/*
 * Binds a Declaration and a TypeScope into a function. Its invoke casts the argument to names.Name
 * and passes all three to TypeScope.findInDeclaration.
 */
package bridge;

import model.Declaration;

public class DeclarationLookupFunction implements functions.FrameClickHandler {

    public final Declaration owner;
    public final TypeScope helper;

    public DeclarationLookupFunction(Declaration owner, TypeScope helper) {
        this.owner = owner;
        this.helper = helper;
    }

    @Override
    public Object invoke(Object arg) {
        return TypeScope.findInDeclaration(owner, helper, (names.Name) arg);
    }
}
