/*
 * Declares Glasses, an empty public class with no members.
 */
package bhakti.murugan.temple.door.lockscreen;

public class Glasses {

}
