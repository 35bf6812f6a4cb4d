/*
 * Shared function with no state. Its invoke casts the argument to members.MemberRef and returns
 * StaticScope.mapMember for it.
 */
package bridge;

public class MemberMappingFunction implements functions.FrameClickHandler {

    public static final MemberMappingFunction INSTANCE = new MemberMappingFunction();

    @Override
    public Object invoke(Object arg) {
        return StaticScope.mapMember((members.MemberRef) arg);
    }
}
