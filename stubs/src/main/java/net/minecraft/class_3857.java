/* Stand-in for the game's thrown item entity: gravity, straight moves, first hit on an entity or the ground, written from the mod's calls; not the game's code. */
package net.minecraft;

public abstract class class_3857 extends class_1297 {
    private class_1297 owner;
    private class_1799 stack = new class_1799(null, 0);

    protected class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    protected class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world, class_1799 stack) {
        this(type, owner.method_23317(), owner.eyeY() - 0.1, owner.method_23321(), world, stack);
        this.owner = owner;
    }

    protected class_3857(class_1299<? extends class_3857> type, double x, double y, double z, class_1937 world, class_1799 stack) {
        this(type, world);
        method_33574(new class_243(x, y, z));
        this.stack = stack;
    }

    public class_1297 method_24921() {
        return owner;
    }

    public class_1799 method_7495() {
        return stack.isEmpty() ? new class_1799(method_16942(), 1) : stack;
    }

    protected abstract class_1792 method_16942();

    protected double method_7490() {
        return 0.03;
    }

    protected boolean method_26958(class_1297 entity) {
        return entity != this && entity.method_5805() && !entity.method_7325();
    }

    protected void method_7488(class_239 hit) {
    }

    /** Aims along pitch and yaw (degrees; yaw 0 faces +z) at the given speed. */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        // Divergence and the shooter's own motion are ignored, while the game adds random spread
        // scaled by divergence and the shooter's velocity.
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        class_243 dir = new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p + Math.toRadians(roll)), Math.cos(y) * Math.cos(p));
        method_18799(dir.method_1029().method_1021(speed));
    }

    @Override
    public void method_5773() {
        // Gravity only, with no air drag, where the game also scales velocity by 0.99 each tick.
        method_18799(method_18798().method_1031(0, -method_7490(), 0));
        class_243 from = method_73189(), to = from.method_1019(method_18798());
        class_239 hit = null;
        double best = Double.MAX_VALUE;
        class_238 swept = new class_238(from.field_1352, from.field_1351, from.field_1350, to.field_1352, to.field_1351, to.field_1350).expand(1.0);
        for (class_1297 e : ((class_3218) method_73183()).method_8390(class_1297.class, swept, this::method_26958)) {
            class_243 at = e.method_5829().expand(0.3).raycast(from, to).orElse(null);
            if (at != null && at.method_1025(from) < best) {
                best = at.method_1025(from);
                hit = new class_3966(e, at);
            }
        }
        // Blocks are not tested; only the flat plane at y = 0 stops it.
        if (hit == null && to.field_1351 < 0 && from.field_1351 >= 0) {
            double t = from.field_1351 / (from.field_1351 - to.field_1351);
            hit = new class_239(from.method_1019(to.method_1020(from).method_1021(t)));
        }
        if (hit != null) method_7488(hit);
        if (!method_31481()) method_33574(method_73189().method_1019(method_18798()));
    }
}
