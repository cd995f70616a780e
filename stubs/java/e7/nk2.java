// Stand-in for a Google Mobile Ads internal (shrunk build): the client factory handed to wk2.
package e7;

public class nk2 {
}
