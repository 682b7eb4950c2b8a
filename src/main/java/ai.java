/*
 * Animates a falling-snow field of sprite flakes, using fixed-point trigonometry from a sine table
 * read from a stream. load fills the table and calls init, which sizes the particle arrays by
 * scale and calls reset. paint is then called every frame: it adds one flake every few frames
 * until the arrays are full, varies wind drift and a slow yaw, then rotates, projects and draws
 * each flake, respawning any that fall out of view.
 */
import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public abstract class ai {
  public static int scale = 1;
  private static int[] sinTable = null;
  private static int angle = 0, yawSpeed, targetYaw, yawTimer;
  private static int[] xs, ys, zs;
  private static int dx, drift, dz;
  private static Sprite flake = null;
  private static Random random = new Random();
  private static int windTimer;
  private static boolean spawning;
  private static int count;
  private static int spawnTimer;

  public static void load(DataInputStream is) {
    // The 91 entries cover 0 to 90 degrees; sin mirrors them for the other quadrants.
    sinTable = new int[91];
    try {
      // A leading int is read and discarded before the table values.
      is.readInt();
      for (int i = 0; i < sinTable.length; i++) {
        sinTable[i] = is.readInt();
      }
    } catch (Exception e) {
      throw new RuntimeException("Error to read SinCosTable");
    }
    init();
  }

  public static void init() {
    xs = new int[50 * scale];
    ys = new int[50 * scale];
    zs = new int[50 * scale];
    if (flake == null)
      flake = new Sprite(an.star, 8, 8);
    reset();
  }

  public static void paint(Graphics g, int x, int y) {
    g.setColor(0xFFFFFF);
    int i;
    if (spawning)
      if (--spawnTimer < 0) {
        spawnTimer = 10 / scale;
        if (count < 50 * scale) {
          spawn(count, 0, -8, 146, 1);
          count++;
        } else {
          spawning = false;
        }
      }
    if (windTimer-- < 0) {
      // Drift takes a random step and is clamped to -4..0; added to the base fall of -2, flakes
      // descend 2 to 6 units a frame.
      drift += (random.nextInt() < 0 ? -1 : 1);
      if (drift < -4) drift = -4;
      if (drift > 0) drift = 0;
      windTimer = 200 + random.nextInt() % 50;
    }
    if (yawTimer-- < 0) {
      // The new target lies within ±131071, under 2 degrees per frame in 16.16 form.
      targetYaw = random.nextInt() % 131072;
      yawTimer = 120 + random.nextInt() % 50;
    } else {
      // yawSpeed closes 1/16 of the remaining gap each frame, and the two checks stop it
      // overshooting the target.
      i = (targetYaw - yawSpeed) / 16;
      if ((yawSpeed < targetYaw) && ((yawSpeed += i) > targetYaw)) yawSpeed = targetYaw;
      if ((yawSpeed > targetYaw) && ((yawSpeed += i) < targetYaw)) yawSpeed = targetYaw;
    }
    int sin_a = sin(angle);
    int cos_a = cos(angle);

    angle += yawSpeed;
    for (int j = 0; j < count; j++) {
      dx = 0;
      dz = 0;
      
      xs[j] += dx + ((random.nextInt() & 0xF) == 0 ? Math.abs(random.nextInt() % 2) + 1 : 0);
      ys[j] += drift - 2 - ((random.nextInt() & 0xF) == 0 ? Math.abs(random.nextInt() % 2) + 1 : 0);
      zs[j] += dz + ((random.nextInt() & 0xF) == 0 ? Math.abs(random.nextInt() % 2) + 1 : 0);

      int k = (xs[j] - 50);
      int m = (zs[j] - 350);

      // Rotates the flake in the x-z plane around the point (50, 350).
      int x1 = (k * cos_a + m * sin_a >> 16);
      int y1 = (ys[j]);
      int z1 = (k * -sin_a + m * cos_a >> 16) + 350;

      int dirOrImage;
      // Depth picks the frame: z1 of 200 to 249 gives 5 and z1 of 450 gives 0, clamped to 0..5.
      if ((dirOrImage = 5 - (z1 - 200) / 50) < 0) {
        dirOrImage = 0;
      }
      if (dirOrImage >= 6) {
        dirOrImage = 5;
      }

      // Perspective with focal length 600 around the centre 65, e.g. x1 = 100, z1 = 300 gives 65 +
      // 60000/900 = 131.
      int fx = (65 + x1 * 600 / (z1 + 600));
      int fy = (65 - y1 * 600 / (z1 + 600));
      // True when fy would pass 130, the bottom edge, so the flake is reused from the top.
      if (y1 < -65 * (z1 + 600) / 600) {
        spawn(j, 0, -8, 146, 1);
      } else {
        flake.setFrame(dirOrImage);
        flake.setPosition(x + fx, y + fy);
        flake.paint(g);
      }
    }
  }

  private static void spawn(int i, int x, int y, int w, int h) {
    // nextInt() % 150 spans -149..149, so depth falls in 201..499.
    zs[i] = (random.nextInt() % 150 + 150 + 200);
    xs[i] = Math.abs(random.nextInt() % (w * 950 / 600)) + (x - 65) * (zs[i] + 600) / 600;
    ys[i] = -Math.abs(random.nextInt() % (h * (zs[i] + 600) / 600)) + (-y + 65) * (zs[i] + 600) / 600;
  }

  // Angles are 16.16 fixed-point degrees; result is interpolated between table entries
  public static int sin(int a) {
    // 23592960 is 360 << 16; adding it after the modulo makes negative angles positive.
    a = a % 23592960 + 23592960;
    int alow = a >> 16;
    int ahigh = a + 65535 >> 16;
    int result = sinTable[(alow % 180 < 90 ? alow % 90 : 90 - alow % 90)] * (alow % 360 < 180 ? 1 : -1);

    if (alow == ahigh) {
      return result;
    }
    int result2 = sinTable[(ahigh % 180 < 90 ? ahigh % 90 : 90 - ahigh % 90)] * (ahigh % 360 < 180 ? 1 : -1);
    // Interpolates linearly between the two whole-degree values using the 16-bit fraction.
    return result + ((result2 - result) * (a & 0xFFFF) >> 16);
  }

  public static int cos(int a) {
    // 5898240 is 90 << 16, so cosine is sine shifted by 90 degrees.
    return sin(a + 5898240);
  }

  public static void reset() {
    spawning = true;
    count = 0;
    drift = 0;
    yawSpeed = (targetYaw = 0);
  }
}
