// Stand-in for a Google Mobile Ads internal (shrunk build): the mediation adapter creator.
package e7;

public class lb {
}
