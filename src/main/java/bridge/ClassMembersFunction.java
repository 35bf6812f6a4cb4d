/*
 * Binds a ClassScope into a function. Its invoke casts the argument to query.MemberQuery and
 * returns ClassScope.collectMembers for it.
 */
package bridge;

public class ClassMembersFunction implements functions.FrameClickHandler {

    public final ClassScope owner;

    public ClassMembersFunction(ClassScope owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        return ClassScope.collectMembers(owner, (query.MemberQuery) arg);
    }
}
