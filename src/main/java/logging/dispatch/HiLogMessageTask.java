/*
 * A Runnable that delivers a message to a HiLogAbility on whatever thread runs it. When kind is 0
 * it calls the static d with the ability and the message, and for any other kind it calls b. Both
 * fields are final, so the choice is fixed at construction.
 */
package logging.dispatch;

import com.huawei.agconnect.apms.hilog.HiLogAbility;

public final class HiLogMessageTask implements Runnable {
    public final int kind;
    public final HiLogAbility ability;
    public final String message;

    public HiLogMessageTask(HiLogAbility ability, String message, int kind) {
        this.kind = kind;
        this.ability = ability;
        this.message = message;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String message = this.message;
        HiLogAbility ability = this.ability;
        switch (kind) {
            case 0:
                HiLogAbility.d(ability, message);
                return;
            default:
                HiLogAbility.b(ability, message);
                return;
        }
    }
}
