/*
 * Builds the whole village once: every actor is a final field created with this arena, and the
 * getters always hand back those same instances. Scripts reach other actors, the spots, the paths
 * and the waiting games through these getters, as HorseCartScript does with getGrandpa and
 * getSpots. canAbduct combines the dog's stage state with the UFO's state.
 */
package app.playground;

import game.DogGames;
import location.SpotMap;
import path.Paths;
import stage.Arena;
import village.bird.Birds;
import village.bug.Bugs;
import village.bunny.Bunnies;
import village.butterfly.Butterflies;
import village.cat.Cat;
import village.cow.Cow;
import village.dog.Dog;
import village.dragon.Dragon;
import village.dragonfly.Dragonflies;
import village.grandma.Grandma;
import village.grandpa.Grandpa;
import village.mouse.Mice;
import village.newyear.Gifts;
import village.newyear.Moroz;
import village.newyear.Santa;
import village.pig.Pig;
import village.sport.SportsGround;
import village.stork.Stork;
import village.tractor.Tractor;
import village.ufo.Ufo;
import village.visitor.VisitorHost;
import village.witch.BabaYaga;
import village.witch.Witch;

/**
 * The village: every actor is created once here, with the spots and paths they use.
 */
public class PlaygroundArena extends Arena {
    /**
     * Java runs field initializers in the order written, so spots, paths and games exist before
     * any creature constructor receives this arena.
     */
    private final SpotMap spots = new SpotMap();
    private final Paths paths = new Paths();
    private final DogGames games = new DogGames();
    private final Grandpa grandpa = new Grandpa(this);
    private final Grandma grandma = new Grandma(this);
    private final Dog dog = new Dog(this);
    private final Cat cat = new Cat(this);
    /**
     * Both cats are created the same way. Only the rename in the constructor tells them apart.
     */
    private final Cat secondCat = new Cat(this);
    private final Cow cow = new Cow(this);
    private final Horse horse = new Horse(this);
    private final Pig pig = new Pig(this);
    private final Tractor tractor = new Tractor(this);
    private final Ufo ufo = new Ufo(this);
    private final Dragon dragon = new Dragon(this);
    private final Witch witch = new Witch(this);
    private final BabaYaga babaYaga = new BabaYaga(this);
    private final Moroz moroz = new Moroz(this);
    private final Santa santa = new Santa(this);
    private final Stork stork = new Stork(this);
    private final VisitorHost visitors = new VisitorHost(this);
    private final SportsGround sportsGround = new SportsGround(this);
    private final Birds birds = new Birds(this);
    private final Bugs bugs = new Bugs(this);
    private final Bunnies bunnies = new Bunnies(this);
    private final Butterflies butterflies = new Butterflies(this);
    private final Dragonflies dragonflies = new Dragonflies(this);
    private final Mice mice = new Mice(this);
    private final Gifts gifts = new Gifts(this);

    public PlaygroundArena() {
        // The name change runs after every field is set. It lets name lookups, such as the "tap"
        // command that matches creatures by name, reach this cat on its own as "cat2".
        secondCat.setName("cat2");
    }

    /**
     * Each getter returns the field itself, never a new copy, so state set through one caller is
     * seen by all of them.
     */
    public Grandpa getGrandpa() {
        return grandpa;
    }

    public Grandma getGrandma() {
        return grandma;
    }

    public Dog getDog() {
        return dog;
    }

    public Cat getCat() {
        return cat;
    }

    public Cat getSecondCat() {
        return secondCat;
    }

    public Cow getCow() {
        return cow;
    }

    public Horse getHorse() {
        return horse;
    }

    public Pig getPig() {
        return pig;
    }

    public Tractor getTractor() {
        return tractor;
    }

    public Ufo getUfo() {
        return ufo;
    }

    public Dragon getDragon() {
        return dragon;
    }

    public Witch getWitch() {
        return witch;
    }

    public BabaYaga getBabaYaga() {
        return babaYaga;
    }

    public Moroz getMoroz() {
        return moroz;
    }

    public Santa getSanta() {
        return santa;
    }

    public Stork getStork() {
        return stork;
    }

    public VisitorHost getVisitors() {
        return visitors;
    }

    public SportsGround getSportsGround() {
        return sportsGround;
    }

    public Birds getBirds() {
        return birds;
    }

    public Bugs getBugs() {
        return bugs;
    }

    public Bunnies getBunnies() {
        return bunnies;
    }

    public Butterflies getButterflies() {
        return butterflies;
    }

    public Dragonflies getDragonflies() {
        return dragonflies;
    }

    public Mice getMice() {
        return mice;
    }

    public Gifts getGifts() {
        return gifts;
    }

    /**
     * The spot map is shared by every script that asks for it; for example, the horse cart drives
     * to its home spot.
     */
    public SpotMap getSpots() {
        return spots;
    }

    public Paths getPaths() {
        return paths;
    }

    /**
     * The waiting games are held in one shared list, so an added game can be found by any later
     * lookup.
     */
    public DogGames getGames() {
        return games;
    }

    /** The UFO may take the dog while it is on stage and the UFO is free. */
    public boolean canAbduct(Dog dog) {
        // This checks the dog passed in, not the dog field; either condition alone refuses. A dog
        // on stage while the UFO is busy gives false.
        return dog.isOnStage() && !ufo.isBusy();
    }
}
