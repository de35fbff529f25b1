/* Stand-in for the game's entity, written from the mod's calls; not the game's code. */
package net.minecraft;

public class class_1297 {
    private final class_1937 world;
    private final float width, height;
    private class_243 pos = class_243.field_1353, velocity = class_243.field_1353;
    private class_5529 removal;
    public float pitch, yaw;
    /** Age in ticks, counted by the world. */
    public int field_6012;
    public boolean field_6037, field_5960;
    public String team;
    public class_1297 vehicle;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.world = world;
        // A null type gives a 0.6 by 1.8 size; the game's entity needs a type to get its size.
        this.width = type == null ? 0.6F : type.width;
        this.height = type == null ? 1.8F : type.height;
    }

    public class_1937 method_73183() {
        return world;
    }

    public class_243 method_73189() {
        return pos;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public double eyeY() {
        return pos.field_1351 + height * 0.85;
    }

    public void method_33574(class_243 pos) {
        this.pos = pos;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public float method_36455() {
        return pitch;
    }

    public float method_36454() {
        return yaw;
    }

    public class_238 method_5829() {
        double w = width / 2.0;
        return new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w,
                pos.field_1352 + w, pos.field_1351 + height, pos.field_1350 + w);
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(method_5707(other.pos));
    }

    public double method_5707(class_243 p) {
        return pos.method_1025(p);
    }

    public boolean method_5805() {
        return removal == null;
    }

    public boolean method_31481() {
        return removal != null;
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    public void method_5650(class_5529 reason) {
        removal = reason;
    }

    public boolean method_5722(class_1297 other) {
        return team != null && team.equals(other.team);
    }

    /** Whether the two ride in the same stack of vehicles. */
    public boolean method_5794(class_1297 other) {
        return rootVehicle() == other.rootVehicle();
    }

    private class_1297 rootVehicle() {
        return vehicle == null ? this : vehicle.rootVehicle();
    }

    public boolean method_7325() {
        return false;
    }

    /**
     * Does nothing each tick; the game's entity runs its base update here.
     */
    public void method_5773() {
    }

    /** The stand-in keeps no fall distance, so there is none to reset. */
    public void method_38785() {
    }

    /**
     * Spawns even an empty stack, with no pickup delay; the game's version returns null for an
     * empty stack.
     */
    public class_1542 method_5775(class_3218 world, class_1799 stack) {
        class_1542 item = new class_1542(world, pos, stack);
        world.method_8649(item);
        return item;
    }

    public enum class_5529 {
        field_26998(true), field_26999(true), field_27000(false);

        private final boolean destroy;

        class_5529(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean method_31486() {
            return destroy;
        }
    }
}
