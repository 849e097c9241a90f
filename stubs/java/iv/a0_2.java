// Stand-in for kotlin-reflect's Java method (library internal with no public counterpart), members called by m1.CallbackLambda only.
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
