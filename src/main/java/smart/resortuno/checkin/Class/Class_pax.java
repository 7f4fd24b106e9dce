/*
 * Guest counts per age group, set once in the constructor and read through the four getters; no
 * range is checked, so zero or negative counts are kept as given.
 */
package smart.resortuno.checkin.Class;

/**
 * Guests of a booking or room by age group (bookingData.pax, rooms[].pax).
 */
public class Class_pax {
    private int adults;
    private int babies;
    private int juniors;
    private int kids;

    public Class_pax(int adults, int babies, int juniors, int kids) {
        this.adults = adults;
        this.babies = babies;
        this.juniors = juniors;
        this.kids = kids;
    }

    public int getAdults() {
        return adults;
    }

    public int getBabies() {
        return babies;
    }

    public int getJuniors() {
        return juniors;
    }

    public int getKids() {
        return kids;
    }
}
