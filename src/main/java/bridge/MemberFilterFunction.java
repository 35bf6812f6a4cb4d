/*
 * Binds a MemberFilter into a function. Its invoke casts the argument to source.SourceMember and
 * returns MemberFilter.accepts for it.
 */
package bridge;

public class MemberFilterFunction implements functions.FrameClickHandler {

    public final MemberFilter owner;

    public MemberFilterFunction(MemberFilter owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        return MemberFilter.accepts(owner, (source.SourceMember) arg);
    }
}
