/*
 * Runs a thrown disc on the server as a small state machine. method_5773 dispatches each tick by
 * phase. method_7488 turns the first hit into an impact, then either a stationary field or an
 * immediate return. tickField and tickReturn end in startReturn, then giveBack, dropItem or
 * finish. The carried stack decides the disc's type, while effect keeps the element actually used.
 * The finished flag is shared by giveBack, dropItem, finish and method_5650, so once one of them
 * has run the others hand out no further item.
 */
package com.solneren.entity;

import com.solneren.DiscType;
import com.solneren.ECConfig;
import com.solneren.item.DiscItem;
import com.solneren.item.ModItems;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_3966;

/**
 * Thrown disc. The stack is carried inside the projectile. Three phases:
 *  FLYING → (hit) impact + optional field → RETURNING → (delay elapsed) fly to owner and
 *  re-insert the stack. If the owner can't be reached it drops as an item.
 */
public class DiscProjectile extends class_3857 {

    /**
     * FIELD holds the disc at center while tickField runs; RETURNING covers both the waiting delay
     * and the flight home.
     */
    private enum Phase { FLYING, FIELD, RETURNING }

    private Phase phase = Phase.FLYING;
    /**
     * Set at impact in method_7488; FIRE is only the value before any hit.
     */
    private DiscType effect = DiscType.FIRE;
    /** True for discs created by a throw; discs loaded from a save are dropped as items. */
    private boolean fresh;
    /**
     * False unless setReturnable is called; when false, tickReturn makes the disc vanish and
     * dropItem and method_5650 yield no item.
     */
    private boolean returnable;
    /**
     * Set by giveBack, dropItem, finish and method_5650 so that a later path does not give or drop
     * the stack again.
     */
    private boolean finished;

    /**
     * fieldTick is 1 on the first field tick and is compared with fieldDuration, which is fixed at
     * impact.
     */
    private int fieldTick, fieldDuration;
    /**
     * Counts ticks since startReturn; it is compared with returnDelayTicks and with the cap of
     * 600.
     */
    private int returnTick;
    /** Ticks since a non-field impact; -1 = none scheduled. */
    private int afterImpact = -1;
    /**
     * Replaced by the hit position in method_7488, then used to pin the disc during FIELD and as
     * the origin of every post-hit effect.
     */
    private class_243 center = class_243.field_1353;

    /**
     * Matches the DiscProjectile::new factory given to the entity type in ModEntities; fresh stays
     * false, so such an instance drops itself as an item on its first server tick.
     */
    public DiscProjectile(class_1299<? extends DiscProjectile> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Used by DiscItem for a player throw; marking fresh keeps the first tick from treating the
     * disc as reloaded.
     */
    public DiscProjectile(class_3218 level, class_1309 owner, class_1799 stack) {
        super(ModEntities.DISC, owner, level, stack);
        this.fresh = true;
    }

    public DiscProjectile(class_3218 level, double x, double y, double z, class_1799 stack) {
        super(ModEntities.DISC, x, y, z, level, stack);
        this.fresh = true;
    }

    public void setReturnable(boolean returnable) {
        this.returnable = returnable;
    }

    /**
     * Any stack whose item is not a DiscItem counts as FIRE.
     */
    public DiscType discType() {
        return this.method_7495().method_7909() instanceof DiscItem d ? d.type : DiscType.FIRE;
    }

    @Override
    protected class_1792 method_16942() {
        // Reads ModItems.DISCS, so it yields null until ModItems.register has run.
        return ModItems.DISCS.get(DiscType.FIRE);
    }

    @Override
    protected double method_7490() {
        return 0.0D;
    }

    // Only living entities accepted by DiscAbilities.eligible can be hit.
    @Override
    protected boolean method_26958(class_1297 entity) {
        // Non-living entities are never hit, and both the superclass check and eligibility against
        // the owner from method_24921 must pass.
        return super.method_26958(entity) && entity instanceof class_1309 le
                && DiscAbilities.eligible(le, this.method_24921());
    }

    @Override
    public void method_5773() {
        // When method_8608 is true only the superclass tick runs; all phase logic, drops and
        // effects below need the class_3218 level cast next.
        if (method_73183().method_8608()) {
            super.method_5773();
            return;
        }
        class_3218 sl = (class_3218) method_73183();

        if (!fresh) {
            // Reloaded from save: drop the disc as an item.
            returnable = true;
            dropItem(sl);
            return;
        }

        // Fell far below the world: head back.
        if (method_23318() < sl.method_31607() - 32) {
            // startReturn ignores repeated calls, so calling it on every tick spent below the
            // limit is harmless.
            startReturn();
        }

        switch (phase) {
            case FLYING -> {
                super.method_5773(); // gravity-free, ray-trace hit detection
                // If the superclass tick removed the entity, the rest of the tick is skipped,
                // including the afterImpact counter.
                if (method_31481()) {
                    return;
                }
                if (phase != Phase.FLYING) { // the hit already ended the flight
                    // Center and zero velocity are reapplied after the superclass tick so nothing
                    // it did after the hit moves the disc off the impact point.
                    method_33574(center);
                    method_18799(class_243.field_1353);
                    break;
                }
                // field_6012 is the tick age, so a trail is spawned on even ticks only.
                if ((field_6012 % 2) == 0) {
                    DiscAbilities.trail(sl, this, discType(), method_73189());
                }
                // field_6012 counts every tick since spawn; with maxFlightTicks 100, a disc that
                // has hit nothing turns back on tick 100.
                if (field_6012 >= ECConfig.get().maxFlightTicks) {
                    startReturn();
                }
            }
            case FIELD -> tickField(sl);
            case RETURNING -> tickReturn(sl);
        }

        // A non-field hit sets afterImpact to 0, and the same tick raises it to 1, so it equals 6
        // five ticks later. The secondary effect fires once then, because the counter keeps
        // growing and never matches again.
        if (afterImpact >= 0) {
            afterImpact++;
            if (afterImpact == 6) {
                DiscAbilities.secondary(sl, this, effect, center);
            }
        }
    }

    @Override
    protected void method_7488(class_239 hit) {
        // Only the first hit while FLYING on a server level counts; later calls from the
        // superclass are ignored, so a disc resting in its field cannot impact twice.
        if (method_73183().method_8608() || phase != Phase.FLYING || !(method_73183() instanceof class_3218 sl)) {
            return;
        }
        // Null for block hits; impact receives it either way.
        class_1297 hitEntity = hit instanceof class_3966 e ? e.method_17782() : null;
        center = hit.method_17784();
        method_33574(center);
        method_18799(class_243.field_1353);

        DiscType type = discType();
        // A rainbow disc draws a random element from the level random. effect holds that element
        // while discType() still reports RAINBOW, so the rainbow bursts test the type, not effect.
        this.effect = type == DiscType.RAINBOW ? DiscAbilities.pickRainbowElement(sl.method_8409()) : type;

        DiscAbilities.impact(sl, this, effect, center, hitEntity);

        if (effect.field) {
            this.phase = Phase.FIELD;
            this.fieldTick = 0;
            // Example: a rainbow roll of an element set to 200 ticks with RAINBOW set to 100 gives
            // min 100, then max with 20 keeps 100; with RAINBOW set to 10 the field still lasts
            // 20.
            ECConfig.Disc own = ECConfig.get().disc(this.effect);
            // A rainbow field lasts no longer than the rainbow disc's own duration, but at least 20 ticks.
            this.fieldDuration = type == DiscType.RAINBOW
                    ? Math.max(20, Math.min(own.durationTicks, ECConfig.get().disc(DiscType.RAINBOW).durationTicks))
                    : own.durationTicks;
        } else {
            // Only the non-field path schedules the delayed secondary effect counted in
            // method_5773.
            this.afterImpact = 0;
            if (type == DiscType.RAINBOW) {
                // For a non-field element the rainbow burst fires at once; field elements fire it
                // when the field ends in tickField.
                DiscAbilities.rainbowFinalBurst(sl, center);
            }
            startReturn();
        }
    }

    /**
     * When fieldTick reaches fieldDuration, the finale runs and startReturn changes the phase, so
     * this runs once more at most. A fieldDuration of 0 or less ends the field on its first tick.
     */
    private void tickField(class_3218 sl) {
        method_33574(center);
        method_18799(class_243.field_1353);
        fieldTick++;
        DiscAbilities.field(sl, this, effect, center, fieldTick);

        if (fieldTick >= fieldDuration) {
            DiscAbilities.finale(sl, this, effect, center);
            if (discType() == DiscType.RAINBOW) {
                DiscAbilities.rainbowFinalBurst(sl, center);
            }
            startReturn();
        }
    }

    private void startReturn() {
        // Keeps returnTick from restarting when called again, such as on each tick below the world
        // limit.
        if (phase == Phase.RETURNING) {
            return;
        }
        this.phase = Phase.RETURNING;
        this.returnTick = 0;
        // field_5960 is set to true here and never cleared in this class.
        this.field_5960 = true;
        method_18799(class_243.field_1353);
    }

    private void tickReturn(class_3218 sl) {
        ECConfig cfg = ECConfig.get();
        returnTick++;
        // With returnDelayTicks 10, ticks 1 to 9 only wait and movement starts on tick 10.
        if (returnTick < cfg.returnDelayTicks) {
            return; // wait before heading back
        }
        if (!returnable) {
            // No item is produced on this path.
            finish(); // not returnable: just vanish
            return;
        }

        class_1297 owner = method_24921();
        // Any failed condition drops the item instead: owner not a class_3222, method_5805 false,
        // a different level, farther than returnMaxDistance, or over 600 return ticks, which ends
        // a chase that never closes.
        if (!(owner instanceof class_3222 player) || !player.method_5805() || player.method_51469() != method_73183()
                || player.method_5739(this) > cfg.returnMaxDistance || returnTick > 600) {
            dropItem(sl); // owner unreachable: drop as an item
            return;
        }

        class_243 target = player.method_5829().method_1005();
        class_243 delta = target.method_1020(method_73189());
        double len = delta.method_1033();
        // Within 1.3 blocks of the owner's box center the stack is handed over instead of moving.
        if (len < 1.3D) {
            giveBack(sl, player);
            return;
        }

        // Move toward the owner at a constant speed.
        class_243 step = delta.method_1021(1.0D / len).method_1021(Math.min(len, cfg.returnSpeed));
        method_18799(step);
        // Position is set directly, with the velocity set alongside it.
        method_33574(method_73189().method_1019(step));

        // A trail is spawned every third return tick.
        if (returnTick % 3 == 0) {
            DiscAbilities.trail(sl, this, discType(), method_73189());
        }
    }

    private void giveBack(class_3218 sl, class_3222 player) {
        // Guard against a second hand-over after giveBack, dropItem or finish.
        if (finished) {
            return;
        }
        finished = true;
        // Gives one-count copy of the carried stack via method_46651(1); the player gets the disc
        // back even if the carried stack held more.
        class_1799 stack = method_7495().method_46651(1);
        if (!player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false); // inventory full → drop it at the player
        }
        sl.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15197, class_3419.field_15248, 0.6F, 1.4F);
        method_31472();
    }

    /**
     * Drops a one-count copy at the disc only when returnable; otherwise the disc is discarded
     * with no item.
     */
    private void dropItem(class_3218 sl) {
        if (finished) {
            return;
        }
        finished = true;
        if (returnable) {
            method_5775(sl, method_7495().method_46651(1));
        }
        method_31472();
    }

    private void finish() {
        // Sets finished without checking it, then discards; no item results.
        finished = true;
        method_31472();
    }

    // A returnable disc destroyed before it finished drops its item instead of vanishing.
    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Only a thrown, unfinished disc on the server qualifies. giveBack, dropItem and finish
        // set finished before discarding, so their own removal cannot drop a second item here.
        if (!method_73183().method_8608() && fresh && !finished) {
            // Only removal reasons with method_31486 true yield the drop.
            if (returnable && reason.method_31486() && method_73183() instanceof class_3218 sl) {
                finished = true;
                method_5775(sl, method_7495().method_46651(1));
            }
        }
        // The superclass removal always runs, whatever happened above.
        super.method_5650(reason);
    }
}
