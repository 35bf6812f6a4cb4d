/*
 * Stateless shared FrameClickHandler that casts its argument to Member and returns Mirror.toMember
 * of it, throwing ClassCastException otherwise.
 */
package app.bridge;

import members.Member;
import functions.FrameClickHandler;

public
class MemberToMirror implements FrameClickHandler {
    public static final MemberToMirror INSTANCE =
        new MemberToMirror();
    @Override
    public Object invoke(Object value) {
        return Mirror.toMember((Member) value);
    }
}
