// Stand-in for kotlin-reflect's Java method (internal): its member, name and parameters; only the members m1.CallbackLambda calls.
package iv;

public class a0_2 {
    public final java.lang.reflect.Member member;
    public final java.util.List<Object> parameters = new java.util.ArrayList<>();

    public a0_2(java.lang.reflect.Member member) {
        this.member = member;
    }

    public Object b() {
        return member;
    }

    public aw.c_2 c() {
        return new aw.c_2(member.getName());
    }

    public java.util.List<Object> i() {
        return parameters;
    }
}
