/*
 * Animates a 3-D star field in fixed-point math. loadSinTable reads a quarter-wave sine table and
 * calls init, which sizes the per-star arrays. Each render call then drifts, rotates about the
 * vertical axis, projects and draws every star as an 8x8 sprite frame chosen by depth. Stars are
 * added one at a time while spawning is set, and any star that falls past the bottom edge is
 * respawned just above the top. All state is static, so init needs the table and an.star to be
 * loaded first.
 */
import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public abstract class Starfield{
	/**
	 * Multiplies star capacity (50 * scale) and divides the spawn interval.
	 */
	public static int scale = 1;
	private static int[] sinTable = null;
	private static int angle = 0;
	private static int rotationSpeed;
	private static int targetRotationSpeed;
	private static int rotationTimer;
	private static int[] xs;
	private static int[] ys;
	private static int[] zs;
	private static int speedX;
	private static int speedY;
	private static int speedZ;
	private static Sprite starSprite = null;
	private static Random random = new Random();
	private static int driftTimer;
	private static boolean spawning;
	private static int count;
	private static int spawnTimer;

	public static void loadSinTable(final DataInputStream dis){
		// The 91 entries cover 0 to 90 degrees inclusive; sin derives the other quadrants by
		// symmetry.
		sinTable = new int[91];
		try{
			// Leading table header value is skipped
			dis.readInt();
			for(int i = 0; i < sinTable.length; i++) sinTable[i] = dis.readInt();
		}catch(Exception e){throw new RuntimeException("Error to read SinCosTable");}
		init();
	}

	public static void init(){
		xs = new int[50 * scale];
		ys = new int[50 * scale];
		zs = new int[50 * scale];
		// Created only once, so later init calls reuse the same sprite.
		if(starSprite == null) starSprite = new Sprite(an.star, 8, 8);
		reset();
	}

	public static void render(Graphics g, int x, int y){
		g.setColor(0xFFFFFF);
		// The timer restarts at 10 / scale, so with scale 1 a star is added every 11 calls. Once
		// capacity is reached, the next due call clears spawning.
		if(spawning && --spawnTimer < 0){
			spawnTimer = 10 / scale;
			if(count < 50 * scale){
				spawn(count, 0, -8, 148, 1);
				count++;
			}else spawning = false;
		}
		
		// speedY takes a ±1 random walk clamped to -4..0, and the next step comes after 151 to 249
		// calls.
		if(Starfield.driftTimer-- < 0){
			speedY += (random.nextInt() < 0)?-1:+1;
			if(speedY < -4) speedY = -4;
			if(speedY > 0) speedY = 0;
			Starfield.driftTimer = 200+random.nextInt()%50;
		}
		if(rotationTimer-- < 0){
			// Sets a target below 2 degrees per call in either direction, since 1 << 17 is 2.0 in
			// 16.16.
			targetRotationSpeed = random.nextInt() % (1<<17);
			rotationTimer = 120+random.nextInt()%50;
		} else {
			// Closes 1/16 of the gap each call, with clamps against overshoot; once the gap is
			// under 16, dif becomes 0 and the speed stops short of the target.
			int dif = (targetRotationSpeed-rotationSpeed)/16;
			if(rotationSpeed<targetRotationSpeed){
				rotationSpeed += dif;
				if(rotationSpeed>targetRotationSpeed) rotationSpeed = targetRotationSpeed;
			}
			if(rotationSpeed>targetRotationSpeed){
				rotationSpeed += dif;
				if(rotationSpeed<targetRotationSpeed) rotationSpeed = targetRotationSpeed;
			}
		}

		int c = cos(angle);
		int s = sin(angle);
		angle += rotationSpeed;
		int gX,gY,depth,rX,rY,frame;
		// Only jitter moves x and z, while y falls by 2 to 6 per call because speedY stays at or
		// below 0.
		speedX = 0;
		speedZ = 0;
		for(int i=0;i<count;i++){
			// With odds of 1 in 16 per axis, adds an extra step of 1 or 2.
			xs[i] += speedX + ((0 == (random.nextInt() & 0xF)) ?
									Math.abs(random.nextInt() % 2) + 1 : 0);
			ys[i] += speedY - 2 - ((0 == (random.nextInt() & 0xF)) ?
									Math.abs(random.nextInt() % 2) + 1 : 0);
			zs[i] += speedZ + ((0 == (random.nextInt() & 0xF)) ?
									Math.abs(random.nextInt() % 2) + 1 : 0);
			rX = xs[i] - 50;
			rY = zs[i] - 350;

			// Rotates (x - 50, z - 350) about the vertical axis; the shift removes the 16.16 scale
			// of sin and cos.
			gX = (rX * c + rY * s) >> 16;
			gY = ys[i];
			depth = ((rX * -s + rY * c) >> 16) + 350;
			// Nearer stars get higher frames, for example depth 200 gives 5 and depth 400 gives 1.
			frame = 5 - (depth - 200) / 50;
			if(frame < 0) frame = 0;
			if(frame >= 6) frame = 5;

			//Projection with fixed point arithmetic
			rX = 66 + (gX * 600) / (depth + 600);
			rY = 88 - (gY * 600) / (depth + 600);

			//If isn't visible then reset it's counters
			//so we can spawn another star at top of
			//the screen
			if(gY < (-88 * (depth + 600)) / 600) spawn(i, 0, -8, 148, 1);
			else {
				starSprite.setFrame(frame);
				starSprite.setPosition(x + rX, y + rY);
				starSprite.paint(g);
			}
		}
	}

	private static void spawn(int index, int x, int y, int xSpread, int ySpread){
		// z falls in 201..499.
		zs[index] = (random.nextInt() % 150) + 150 + 200;
		// 950 / 600 scales a 148-pixel screen spread at nominal depth 350; the second term places
		// the left edge at screen x.
		xs[index] = Math.abs(random.nextInt() % (xSpread * 950 / 600)) + ((x - 66) * (zs[index] + 600) / 600);
		// With ySpread 1, (z + 600) / 600 is 1 for every z in 201..499, so the random term is
		// always 0 and stars start at screen y -8.
		ys[index] = -Math.abs(random.nextInt() % ((ySpread * (zs[index] + 600) / 600))) + ((-y + 88) * (zs[index] + 600) / 600);
	}

	// 16.16 fixed-point sine of a 16.16 angle in degrees, interpolated between table entries
	public static int sin(int angle){
		// Maps any angle into the non-negative range below 720 degrees.
		final int nonNegativeAng = angle % (360 << 16) + (360 << 16);
		final int int1 = (nonNegativeAng>>16);
		final int int2 = (nonNegativeAng+0xFFFF)>>16;
		// Folds the degree into 0..90: for example 100 reads entry 80, and 270 reads entry 90
		// negated.
		final int sin1 = sinTable[(int1%180<90)?int1%90:90 - (int1%90)] * ((int1 % 360) < 180 ? 1 : -1);
		if(int1 == int2) return sin1;
		final int sin2 = sinTable[(int2%180<90)?int2%90:90 - (int2%90)] * ((int2 % 360) < 180 ? 1 : -1);
		// Interpolates linearly using the 16-bit fraction of the angle.
		return sin1 + (((sin2 - sin1) * (nonNegativeAng&0xFFFF))>>16);
	}

	public static int cos(int angle){
		return sin(angle + 90 * (1 << 16));
	}

	/**
	 * Restarts spawning from zero stars and stops drift and rotation; angle and the timers keep
	 * their values.
	 */
	public static void reset(){
		spawning = true;
		count = 0;
		speedY = 0;
		rotationSpeed = 0;
		targetRotationSpeed = 0;
	}
}
