/*
 * Holds one stage figure's position, facing, row, name and grouping data, and wraps a SpineObject
 * that plays its animations. Building an Actor registers it with its Arena, so each Arena.tick
 * reaches it and advances the skeleton. Messages from the skeleton come back through report, which
 * prints through the arena only while both the actor and the arena have logging on. Animation and
 * entry messages get the current rounded x and row appended. The playback helpers adapt Java
 * callbacks to the Unit-returning function types the skeleton takes.
 */
package stage;

import creature.Terrain;
import java.util.function.Consumer;
import kotlin.Unit;
import rs.lib.mp.spine.SpineObject;

/**
 * One thing on the stage: where it stands, which way it faces, and its skeleton.
 */
public class Actor {
    protected final Arena arena;
    private final SpineObject spine;
    private String name = "actor";
    private String owner;
    private String group;
    private String models;
    private float scale = 1f;
    private float worldX;
    /**
     * Starts on the road row at that row's depth, matching layer below; setLayer keeps the two in
     * step afterwards.
     */
    private float worldZ = Terrain.Level.ROAD.getZ();
    /**
     * 1 faces right; any other value counts as left in getDirectionSign.
     */
    private int direction = 1;
    private Terrain.Level layer = Terrain.Level.ROAD;
    /**
     * Per-actor switch; Arena.isLogging, off by default, must also be on for anything to print.
     */
    private boolean logging = true;

    public Actor(Arena arena) {
        this.arena = arena;
        // The skeleton reports what it does through this callback; returning Unit.INSTANCE
        // satisfies the Kotlin function type from Java.
        this.spine = new SpineObject(what -> {
            // Example: "anim walk" at worldX 12.6 becomes "anim walk x=13" followed by the layer's
            // string form; any other message passes unchanged.
            report(what.startsWith("anim ") || what.equals("enters") ? what + " x=" + Math.round(worldX) + " " + layer : what);
            return Unit.INSTANCE;
        });
        // Registration happens inside the constructor, so the arena lists the actor before a
        // subclass constructor has finished.
        arena.add(this);
    }

    public Arena getArena() {
        return arena;
    }

    public SpineObject spineView() {
        return spine;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getModels() {
        return models;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getWorldX() {
        return worldX;
    }

    public void setWorldX(float worldX) {
        this.worldX = worldX;
    }

    public float getWorldZ() {
        return worldZ;
    }

    public void setWorldZ(float worldZ) {
        this.worldZ = worldZ;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /** +1 facing right (direction 1), -1 facing left (direction 2). */
    public float getDirectionSign() {
        return direction == 1 ? 1f : -1f;
    }

    /** The edge of the village that direction walks toward. */
    public float getEdgeX(int direction) {
        // Uses only the argument, not the actor's own direction; any value other than 1 gives the
        // left edge.
        return direction == 1 ? 800f : -800f;
    }

    public Terrain.Level getLayer() {
        return layer;
    }

    /** Puts the actor on the row and at its depth. */
    public void setLayer(Terrain.Level layer) {
        this.layer = layer;
        // Depth always follows the new row; a later setWorldZ can still move it until the next
        // setLayer.
        this.worldZ = layer.getZ();
    }

    public boolean isVisible() {
        return spine.isVisible();
    }

    public void setVisible(boolean visible) {
        spine.setVisible(visible);
    }

    public boolean isOnStage() {
        return spine.isOnStage();
    }

    public void enterStage() {
        spine.setOnStage(true);
    }

    public void leaveStage() {
        // Stops the skeleton's playback before taking it off stage; enterStage only marks it on
        // stage again and starts no animation.
        spine.stop();
        spine.setOnStage(false);
    }

    public void playAnimation(String name) {
        // Plays once, with no event or end callbacks.
        spine.play(name, false, null, null);
    }

    /** Plays the animation once; onEvent hears its events, onEnd runs when it ends. */
    public void playAnimation(String name, Consumer<String> onEvent, Runnable onEnd) {
        // Both callbacks are called without null checks, so both must be given; each wrapper
        // returns Unit for the Kotlin side.
        spine.play(name, false, event -> {
            onEvent.accept(event);
            return Unit.INSTANCE;
        }, () -> {
            onEnd.run();
            return Unit.INSTANCE;
        });
    }

    /** Loops the animation until another one plays. */
    public void loopAnimation(String name) {
        spine.play(name, true, null, null);
    }

    /** The placeholder model loads at once, so the callback runs now. */
    public void whenLoaded(Consumer<Actor> callback) {
        // The callback runs synchronously, before whenLoaded returns.
        callback.accept(this);
    }

    public boolean isLogging() {
        return logging;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /** Prints what a person would see this actor do. */
    public void report(String what) {
        if (logging) {
            // Arena.print checks its own isLogging too.
            arena.print(name, what);
        }
    }

    public void tick(long ms) {
        // Arena.tick calls this for every registered actor with the same elapsed milliseconds.
        spine.tick(ms);
    }
}
