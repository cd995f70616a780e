// Stand-in for the ExoPlayer 2 PlayerMessage: a type and payload sent to a renderer.
package v4;

public class z_2 {
    final k_2 player;
    final a0_2 target;
    int type;
    Object payload;

    z_2(k_2 player, a0_2 target) {
        this.player = player;
        this.target = target;
    }

    public z_2 a(int type) {
        this.type = type;
        return this;
    }

    public z_2 a(Object payload) {
        this.payload = payload;
        return this;
    }

    public z_2 b() {
        player.send(target, type, payload);
        return this;
    }
}
