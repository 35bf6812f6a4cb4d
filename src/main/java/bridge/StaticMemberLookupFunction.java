/*
 * Binds a names.Name into a function. Its invoke casts the argument to members.MemberRef and
 * passes both to StaticScope.findMember.
 */
package bridge;

public class StaticMemberLookupFunction implements functions.FrameClickHandler {

    public final names.Name helper;

    public StaticMemberLookupFunction(names.Name helper) {
        this.helper = helper;
    }

    @Override
    public Object invoke(Object arg) {
        return StaticScope.findMember(helper, (members.MemberRef) arg);
    }
}
