/*
 * A Runnable that, when run on any thread, calls one of two static HiLogAbility methods on the
 * stored ability: c when kind is 0 and a for any other kind.
 */
package logging.dispatch;

import com.huawei.agconnect.apms.hilog.HiLogAbility;

public final class HiLogCommandTask implements Runnable {
    public final int kind;
    public final HiLogAbility ability;

    public HiLogCommandTask(HiLogAbility ability, int kind) {
        this.kind = kind;
        this.ability = ability;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        HiLogAbility ability = this.ability;
        switch (kind) {
            case 0:
                HiLogAbility.c(ability);
                return;
            default:
                HiLogAbility.a(ability);
                return;
        }
    }
}
