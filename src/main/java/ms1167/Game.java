package ms1167;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.Timer;

class Game extends ScenePanel implements ActionListener, KeyListener
{
  // Variables
  private JButton backButton, pauseButton, resetButton;
  private JProgressBar fieldPositionBar, laserStatusBar;
  private JTextField speedDisplay, scoreDisplay, messageDisplay;
  private Rocket laserRocket;
  private MotherShip motherShip;
  private boolean isPaused, manualPause, hasExited, hasControl, rocketAlive = true, gameOver, gameWon, DAMPED;
  private Asteriod[] asteriods;
  private int NUM_ASTERIODS, FIELD_LENGTH, fieldPosition, starSpeedDiff, asteriodsActive, unactivatedAsteriods , TOP_TEXT_DEPTH = 25, score;

  public static final int ASTEROID_KILL_SCORE = 10, ROCKET_KILL_PENALTY = -250, LASER_SHOT_PENALTY = -6, FRAME_PENALTY = -1, UNDAMPED_BONUS = 200, ASTERIOD_PASSED_SCORE = 20, ROCKET_CONTROL_BONUS = 100;
  protected Polygon[][] asteriodShape;
  protected static Polygon explosion;
  protected Line2D.Double activeLaserBeam;

  //this is to allow both the ship and laser shot to detect the asteriods even once they go beyond the screen edge
  protected static final int BOUNCE_BUFFER = 20, ACTIVE_RADIUS = 2 * BOUNCE_BUFFER;

  //gameOver message and Font
  private final String gameOverString = "GAME OVER", gameWonString = "YOU WIN";
  private Font endGameFont = new Font("SansSerif", Font.BOLD | Font.ITALIC, 48);
  private FontMetrics endGameMetrics = this.getFontMetrics(endGameFont);

  // just for the timer
  Timer rocketTimer;

  Game(Scene scene, int numAsteriods, int fieldLength, boolean damped)
  {
    super(scene);
    // Set speeds
    NUM_ASTERIODS = numAsteriods;
    FIELD_LENGTH = fieldLength;
    // STAR_SPEED must be set before the baseline score is taken from it. For example, a field
    // length of 5000 gives a starting score of 1000, and each frame then costs FRAME_PENALTY.
    STAR_SPEED = BASE_STAR_SPEED;
    DAMPED = damped;
    unactivatedAsteriods = numAsteriods; //this does update as needed, but I like it this way for the progress bar.
    // baseline score is the length field / STAR_SPEED
    score = FIELD_LENGTH / STAR_SPEED;

    setExplosions();
    asteriodShape = getAsteriodShape();

    // Start it up
    rocketTimer = new Timer(50, this);
    // The timer fires every 50 ms, about 20 frames a second. Each frame moves the game and the
    // stars, so the frame penalty costs about 20 points a second.
    rocketTimer.start();

    // Stop the splash star timer - the rocket timer moves the stars during the game
    starTimer.stop();

    // Sort out components
    backButton = new JButton("Quit");
    // Every focusable control gets the key listener, so the rocket keys work whichever control
    // holds focus.
    backButton.addActionListener(this);
    backButton.addKeyListener(this);

    resetButton = new JButton("Restart");
    resetButton.addActionListener(this);
    resetButton.addKeyListener(this);

    pauseButton = new JButton("Pause");
    pauseButton.addActionListener(this);
    pauseButton.addKeyListener(this);

    // Sort out fields
    fieldPositionBar = new JProgressBar(0, 2 * unactivatedAsteriods);
    speedDisplay = makeTextField(5);
    speedDisplay.addKeyListener(this);
    scoreDisplay = makeTextField(5);
    scoreDisplay.addKeyListener(this);
    messageDisplay = makeTextField(15);
    messageDisplay.addKeyListener(this);
    laserStatusBar = new JProgressBar(0, 9);

    // Sort out buttonPanel
    Container controlPanel;

    controlPanel = Box.createHorizontalBox();
    controlPanel.add(backButton);
    controlPanel.add(resetButton);

    controlPanel.add(new JLabel(" Status: "));
    controlPanel.add(messageDisplay);

    controlPanel.add(new JLabel(" Speed: "));
    controlPanel.add(speedDisplay);

    controlPanel.add(new JLabel(" Score: "));
    controlPanel.add(scoreDisplay);

    controlPanel.add(new JLabel(" Progress: "));
    controlPanel.add(fieldPositionBar);
    controlPanel.add(new JLabel (" "));
    controlPanel.add(pauseButton);

    buttonPanel.add(controlPanel);

    //populate and activate drawing components
    int motherShipStartX = (int) (panelSize.getWidth() - 220.0), motherShipStartY = (int) (panelSize.getHeight() / 2);

    // The mothership sits 220 px in from the right edge, centred vertically. The rocket is placed
    // 150 px into the control area on each axis, so it starts with control.
    motherShip = new MotherShip(motherShipStartX, motherShipStartY, 3 , explosion);
    // the rocket starts inside the mothership's control area
    laserRocket = new Rocket(motherShip.controlArea.getX() + 150.0, motherShip.controlArea.getY() + 150.0, 1.5, STAR_SPEED, damped, explosion);
    startAsteriods();

    pauseButton.grabFocus();
  }

  private void setExplosions()
  {
    //set explosion mask polygon - will be scaled for use
    explosion = new Polygon();
    explosion.addPoint(8, 0);
    explosion.addPoint(4, 2);
    explosion.addPoint(6, 6);
    explosion.addPoint(2, 4);
    explosion.addPoint(0, 8);
    explosion.addPoint(-2, 4);
    explosion.addPoint(-6, 6);
    explosion.addPoint(-4, 2);
    explosion.addPoint(-8, 0);
    explosion.addPoint(-4, -2);
    explosion.addPoint(-6, -6);
    explosion.addPoint(-2, -4);
    explosion.addPoint(0, -8);
    explosion.addPoint(2, -4);
    explosion.addPoint(6, -6);
    explosion.addPoint(4, -2);
  }

  void startAsteriods()
  {
    asteriods = new Asteriod[NUM_ASTERIODS];
    for (int i = 0; i < NUM_ASTERIODS; i++)
    {
      asteriods[i] = new Asteriod(this);
    }
  }

  public void moveAsteriods()
  {
    for (int i = 0; i < NUM_ASTERIODS; i++)
    {
      asteriods[i].moveAsteriod();
    }
  }

  public void killAsteriods(Line2D.Double beam)
  {
    for (int i = 0; i < NUM_ASTERIODS; i++)
    {
      if (asteriods[i].isActive && intersects(asteriods[i].mainRock, beam))
      {
        asteriods[i].kill();
        // Smaller asteroids score more, plus the passed score. For example, size 0 gives 10 * 3 +
        // 20 = 50 and size 2 gives 10 * 1 + 20 = 30.
        score += ASTEROID_KILL_SCORE * (3 - asteriods[i].size) + ASTERIOD_PASSED_SCORE;// the bigger the asteroid, the less score
      }
    }
  }

  /*
   * kills the first live asteroid that hits the polygon and reports whether one did
   */
  private boolean asteriodsIntersect(Polygon polygon)
  {
    // Stops at the first hit, so one call destroys at most one asteroid.
    for (int i = 0; i < NUM_ASTERIODS; i++)
    {
      if (asteriods[i].isActive && asteriods[i].isAlive && intersects(asteriods[i].mainRock, polygon))
      {
        asteriods[i].kill();
        return true;
      }
    }
    return false;
  }

  public void paintComponent(Graphics graphics)
  {
    super.paintComponent(graphics);
    for (int i = 0; i < NUM_ASTERIODS; i++)
    {
      asteriods[i].paintComponent(graphics);
    }
    motherShip.paintComponent(graphics);
    if (rocketAlive)
    {
      laserRocket.paintComponent(graphics);
    }
    Graphics2D g2 = (Graphics2D) graphics;

    // print game_over if final_death has occurred.
    if (gameOver)
    {
      // A lost game shows only the bottom message. A won game also shows the final score there.
      paintBaseText(g2, gameOverString);
    }
    else if(gameWon)
    { // display win message and score
      paintText(g2, gameWonString);
      paintBaseText(g2, "SCORE: " + score);
    }
  }

  /*
   * paints text at the bottom of the screen
   */
  private void paintBaseText(Graphics2D g2, String text)
  {
    paintText(g2, text, true);
  }

  private void paintText(Graphics2D g2, String text)
  {
    paintText(g2, text, false);
  }

  /*
   * paints centred text at the top of the screen, or at the bottom if base is set
   */
  private void paintText(Graphics2D g2, String text, boolean base)
  {
    // The text is centred from the font metrics width. A bottom line has its baseline
    // TOP_TEXT_DEPTH above the panel edge. A top line sits that far down plus the ascent, so the
    // letters stay fully on screen.
    AffineTransform transform = new AffineTransform();
    int textY;
    if (base)
    {
      textY = (int) panelSize.getHeight() - TOP_TEXT_DEPTH;
    }
    else
    {
      textY = TOP_TEXT_DEPTH + endGameMetrics.getAscent();
    }
    TextLayout layout = new TextLayout(text, endGameFont, new FontRenderContext(null, false, false));
    transform.translate((panelSize.getWidth() / 2) - (endGameMetrics.stringWidth(text) / 2), textY);
    Stroke stroke = g2.getStroke();
    g2.setStroke(new BasicStroke(3));
    g2.setColor(Color.black);
    // The glyphs are filled black and then outlined in red at 3 px. The caller's stroke is
    // restored afterwards so later painting is unaffected.
    g2.fill(layout.getOutline(transform));
    g2.setColor(Color.red);
    g2.draw(layout.getOutline(transform));
    g2.setStroke(stroke);
  }

  public void Pause()
  {
    pauseButton.grabFocus();
    if (!(gameOver || gameWon))
    {
      messageDisplay.setText("Paused");
    }
    isPaused = true;
    manualPause = true;
  }

  public void unPause()
  {
    pauseButton.grabFocus();
    // Unpausing leaves the game paused once it has ended. manualPause follows it, so closing a
    // quit or restart dialog does not resume a finished game.
    isPaused = gameOver || gameWon; // technically these won't both be true
    manualPause = isPaused;
  }

  public void doPause()
  {
    if (isPaused)
    {
      unPause();
    }
    else
    {
      Pause();
    }
  }

  private void moveRocket()
  {
    score += FRAME_PENALTY;
    // && binds tighter than ||, so speed only rises below 60 and only falls above 0.
    if ((STAR_SPEED < 60) && (starSpeedDiff > 0) || (STAR_SPEED > 0) && (starSpeedDiff < 0))
    {
      STAR_SPEED += starSpeedDiff;
    }
    //note the STAR SPEED CONTROLS THE SPEED BY WHICH EVERYTHNG ELSE MOVES
    fieldPosition += STAR_SPEED;
    // Each asteroid counts 2 while waiting to arrive, 1 while on screen, and 0 once destroyed or
    // passed, so the bar runs down from its maximum of 2 * NUM_ASTERIODS. For example, with 10
    // asteroids, 4 still waiting and 3 active, it shows 11 of 20.
    fieldPositionBar.setValue((2 * unactivatedAsteriods) + asteriodsActive);

    moveAsteriods();

    // Control is worked out from the rocket's position before it moves, and even after it is
    // destroyed. winGame reads this value.
    hasControl = motherShip.controlArea.contains(laserRocket.getXPosition(), laserRocket.getYPosition());
    // Taken before the rocket moves, so a rocket destroyed last frame runs nothing here and is
    // painted no more, after its explosion was painted once.
    rocketAlive = laserRocket.isAlive();
    if (rocketAlive)
    { //if rocket alive
      laserRocket.moveRocket(STAR_SPEED, hasControl);
      activeLaserBeam = laserRocket.getLaser();

      if (laserRocket.laserOn())
      {
        score += LASER_SHOT_PENALTY;
      }
      // The mothership dies if the rocket lasers it while in signal, or if the rocket rams it. In
      // a ram, the check below destroys the rocket too.
      if ((laserRocket.laserOn() && laserRocket.hasSignal() && intersects(motherShip.shipBody, activeLaserBeam)) || intersects(
          motherShip.shipBody, laserRocket.rocket))
      { // if rocket shoots or hits mothership
        motherShip.kill();
      }
      if (asteriodsIntersect(laserRocket.rocket) || intersects(motherShip.shipBody, laserRocket.rocket))
      { //if rocket hits asteriod or mothership
        laserRocket.kill();
        score += ROCKET_KILL_PENALTY;
      }

      // isAlive is checked again because the rocket may have been destroyed earlier in this same
      // frame.
      if (laserRocket.isAlive() && laserRocket.hasSignal() && laserRocket.laserOn())
      { //if this fails, the laser beam is useless
        killAsteriods(activeLaserBeam);
      }
    }
    // Thanks to short-circuiting, the extension is only tested when the body was not hit. Each
    // test destroys at most one asteroid.
    if (asteriodsIntersect(motherShip.shipBody) || asteriodsIntersect(motherShip.getShipExtension(STAR_SPEED)))
    { //if mothership hits asteriod
      motherShip.kill();
    }
    if (!laserRocket.isAlive())
    { //if laser destroyed
      messageDisplay.setText("Rocket Destroyed");
    }
    else if ((laserRocket.getXPosition() > motherShip.controlArea.getX() + motherShip.controlArea.getWidth()) && (laserRocket.getXSpeed() >= -0.5)
        || laserRocket.getYPosition() < motherShip.controlArea.getY()
        || laserRocket.getYPosition() > motherShip.controlArea.getY() + motherShip.controlArea.getHeight())
    { //if laser too far right of controlArea and not heading back, or above or below it
      messageDisplay.setText("Rocket Lost");
    }
    else if (!hasControl)
    { //if laser out of control range
      messageDisplay.setText("Out Of Range");
    }
    else
    {
      messageDisplay.setText("Normal"); // if laser all OK
    }
    // update messageDisplay fields etc.
    speedDisplay.setText("" + STAR_SPEED);
    scoreDisplay.setText("" + score);
    // Failure is checked first, so losing the mothership on the last frame is a loss, not a win.
    if (!motherShip.isAlive())
    {
      failGame();
    }
    else if ((asteriodsActive <= 0) && (unactivatedAsteriods <= 0))
    {
      // The bonuses are added only here, once, because the pause stops any further frames.
      winGame();
    }
  }

  private void failGame()
  {
    Pause();
    gameOver = true;
    messageDisplay.setText(gameOverString);
    repaint();
  }

  private void winGame()
  {
    //score calcs
    Pause();
    gameWon = true;
    messageDisplay.setText(gameWonString);
    if (hasControl && laserRocket.isAlive())
    {
      score += ROCKET_CONTROL_BONUS;
    }
    if (!DAMPED)
    {
      score += UNDAMPED_BONUS;
    }
    repaint();
  }

  private void checkExit()
  {
    // The game is held paused while the dialog is open. It resumes afterwards only if the player
    // had not paused it by hand.
    isPaused = true;
    if (checkEndGame("quit"))
    {
      exitGame();
    }
    if (!manualPause)
    {
      isPaused = false;
    }
  }

  //application reset - cancel or pause on user "are you sure"
  private void reset()
  {
    isPaused = true;
    if (checkEndGame("restart"))
    {
      rocketTimer.stop();
      // The timer is stopped first so this game stops moving once the new one is shown.
      calledFrom.showGame(NUM_ASTERIODS, DAMPED);
    }
    if (!manualPause)
    {
      isPaused = false;
    }
  }

  private boolean checkEndGame(String action)
  {
    // Once the game has ended, no confirmation is asked. Short-circuiting skips the dialog.
    return gameOver || gameWon || JOptionPane.showConfirmDialog(this, "Are you sure you want to " + action + " this game?", "Confirmation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
  }

  private void exitGame()
  {
    // Stop Rocket Timer - return to splash
    rocketTimer.stop();
    // Start Stars again
    starTimer.start();
    // Stars are restarted because the splash screen depends on starTimer to move them.
    calledFrom.showSplash();
  }

  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();

    if (source == backButton)
    {
      checkExit();
    }
    else if (source == pauseButton)
    {
      doPause();
    }
    else if(source == resetButton)
    {
      reset();
    }
    else if (source == rocketTimer)
    {
      // When paused, nothing moves and nothing repaints. Stars and repaint still run when only
      // hasExited is set.
      if (!isPaused && !hasExited)
      {
        moveRocket();
      }
      if (!isPaused)
      {
        moveStars();
        repaint();
      }
    }
  }

  public void keyTyped(KeyEvent event)
  {
  }

  public void keyPressed(KeyEvent event)
  {
    // After a loss the rocket keys are ignored, but Escape and F1 below still work.
    if (!gameOver) // ignore keys if game has ended
    {
      switch (event.getKeyCode())
      {
        case KeyEvent.VK_UP:
          laserRocket.accelerate(true);
          break;
        case KeyEvent.VK_LEFT:
          laserRocket.turnLeft(true);
          break;
        case KeyEvent.VK_RIGHT:
          laserRocket.turnRight(true);
          break;
        case KeyEvent.VK_A:
          laserRocket.fire(Rocket.LEFT_LASER);
          break;
        case KeyEvent.VK_S:
          laserRocket.fire(Rocket.MID_LASER);
          break;
        case KeyEvent.VK_D:
          laserRocket.fire(Rocket.RIGHT_LASER);
          break;
        case KeyEvent.VK_Z:
          // Only the direction is set here. moveRocket applies it each frame within 0 to 60, and
          // releasing Z or X sets it back to 0.
          if (STAR_SPEED < 60)
          {
            starSpeedDiff = 1;
          }
          break;
        case KeyEvent.VK_X:
          if (STAR_SPEED > 0)
          {
            starSpeedDiff = -1;
          }
          break;
        case KeyEvent.VK_P:
          doPause();
          break;
      }
    }
    switch (event.getKeyCode())
    {
      case KeyEvent.VK_ESCAPE:
        checkExit();
        break;
      case KeyEvent.VK_F1:
        reset();
        break;
    }
  }

  public void keyReleased(KeyEvent event)
  {
    if (!gameOver) // ignore keys if game has ended
    {
      switch (event.getKeyCode())
      {
        case KeyEvent.VK_UP:
          laserRocket.accelerate(false);
          break;
        case KeyEvent.VK_LEFT:
          laserRocket.turnLeft(false);
          break;
        case KeyEvent.VK_RIGHT:
          laserRocket.turnRight(false);
          break;
        case KeyEvent.VK_A:
          laserRocket.ceaseFire(Rocket.LEFT_LASER);
          break;
        case KeyEvent.VK_S:
          laserRocket.ceaseFire(Rocket.MID_LASER);
          break;
        case KeyEvent.VK_D:
          laserRocket.ceaseFire(Rocket.RIGHT_LASER);
          break;
        case KeyEvent.VK_Z:
        case KeyEvent.VK_X:
          starSpeedDiff = 0;
          break;
      }
    }
  }

  public void focusLost(FocusEvent event)
  {
    // This pauses only when the pause button itself loses focus.
    if ((event.getSource() == pauseButton) && (event.getSource() != speedDisplay) && (event.getSource() != scoreDisplay)
        && (event.getSource() != messageDisplay) && (event.getSource() != backButton))
    {
      Pause();
    }
  }

  public static Polygon[][] getAsteriodShape()
  {
    // create each shape and its 3 sizes as needed
    Polygon[][] polygons = new Polygon[3][3];

    // The table is indexed [shape][size]. Column 0 holds the base outline and columns 1 and 2 are
    // copies passed to expand with factors 2 and 3.
    polygons[0][0] = new Polygon();
    polygons[0][0].addPoint(1, 3);
    polygons[0][0].addPoint(4, 0);
    polygons[0][0].addPoint(3, -3);
    polygons[0][0].addPoint(0, -3);
    polygons[0][0].addPoint(-3, -1);
    polygons[0][0].addPoint(-4, 2);
    polygons[0][0].addPoint(-3, 3);

    polygons[1][0] = new Polygon();
    polygons[1][0].addPoint(4, 2);
    polygons[1][0].addPoint(4, -1);
    polygons[1][0].addPoint(3, -2);
    polygons[1][0].addPoint(-2, -3);
    polygons[1][0].addPoint(-4, -1);
    polygons[1][0].addPoint(-5, 1);
    polygons[1][0].addPoint(-4, 2);
    polygons[1][0].addPoint(-3, 3);

    polygons[2][0] = new Polygon();
    polygons[2][0].addPoint(0, 5);
    polygons[2][0].addPoint(2, 4);
    polygons[2][0].addPoint(4, 2);
    polygons[2][0].addPoint(5, 0);
    polygons[2][0].addPoint(3, -2);
    polygons[2][0].addPoint(1, -2);
    polygons[2][0].addPoint(-2, -3);
    polygons[2][0].addPoint(-4, -1);
    polygons[2][0].addPoint(-5, 0);
    polygons[2][0].addPoint(-5, 2);
    polygons[2][0].addPoint(-4, 4);
    // Shape 2 is shifted up by one unit.
    polygons[2][0].translate(0, -1);

    for (int i = 0; i < 3; i++)
    {
      for (int j = 1; j < 3; j++)
      {
        // The copy keeps the column 0 template unchanged by expand.
        polygons[i][j] = new Polygon(polygons[i][0].xpoints, polygons[i][0].ypoints, polygons[i][0].npoints);
        expand(polygons[i][j], j + 1);
      }
    }

    return polygons;
  }

  /*
   * asteriods store their x and y values as doubles. All values ultimately apply
   * to the centre of the asteriod
   */
  static class Asteriod extends JComponent
  {
    /**
     * Rebuilt from the template every frame while the asteroid is active, so it reflects the
     * current position and angle.
     */
    protected Polygon mainRock;
    double coOrdX, coOrdY, speedX, speedY, rotate, angle;
    float asteriodSpeed;
    int shapeKey, size;
    boolean isActive;
    private boolean isAlive;
    Color asteriodColor, asteriodEdge;
    private final Game game;

    Asteriod(Game game)
    {
      this.game = game;
      isAlive = true;

      // internal drawing components
      asteriodColor = new Color(0.8F, 0.4F, 0.0F); // orange colour
      asteriodEdge = new Color(0.6F, 0.3F, 0.0F); // darker edge colour

      // create the asteriod
      asteriodSpeed = (float) Math.random();
      // The speed ends up between 0.2 and 1.2.
      asteriodSpeed += 0.2f;

      // x starts between -FIELD_LENGTH and 0, so each asteroid reaches the screen only after the
      // field has scrolled that far.
      coOrdX = -(game.FIELD_LENGTH * Math.random()); // x is count from the start, so that I can scale asteriod number etc.
      // y is spread over the panel height plus a margin off either edge
      coOrdY = (game.panelSize.getHeight() + 2 * ACTIVE_RADIUS) * (Math.random() - 0.5) + (game.panelSize.getHeight() / 2);
      // y is spread across the height plus ACTIVE_RADIUS on each side. For example, a height of
      // 600 gives a range of -40 to 640.
      speedX = (3 * Math.random()) - 1; // x speed between -1 and 2
      speedY = (3 * Math.random()) - 1; // y speed between -1 and 2

      rotate = (Math.random() - 0.5) / 8.0; // +-1/16
      shapeKey = (int) (3 * Math.random());
      if (shapeKey > 2)
      {
        shapeKey = 2; // make sure it's valid
      }

      size = (int) (3 * Math.random());
      if (size > 2)
      {
        size = 2; // make sure it's valid
      }

    }

    public void paintComponent(Graphics graphics)
    {
      super.paintComponent(graphics);
      Graphics2D g2 = (Graphics2D) graphics;

      // draw asteriod & give it colour
      if (!isAlive && isActive)
      { // if asteriod dead, show it's death

        // create and size explosion polygons - they're not to be stored
        Polygon[] explosions = new Polygon[3];
        // Copies are scaled by 1, 2 and 3. The largest is filled first so the smaller ones show on
        // top. An explosion is drawn for one frame only, since the next move clears isActive.
        for (int i = 0; i < 3; i++)
        {
          explosions[i] = new Polygon(explosion.xpoints, explosion.ypoints, explosion.npoints);
          expand(explosions[i], i + 1);

          explosions[i].translate((int) coOrdX, (int) coOrdY);
        }

        g2.setColor(Color.red);
        g2.fill(explosions[2]);

        g2.setColor(Color.orange);
        g2.fill(explosions[1]);

        g2.setColor(Color.yellow);
        g2.fill(explosions[0]);
      }
      else if (isActive)
      { // if alive and active, draw me
        g2.setColor(asteriodColor);
        g2.fill(mainRock);
        g2.setColor(asteriodEdge);
        g2.draw(mainRock);
      }
    }

    public void kill()
    {
      isAlive = false;
      // Each kill lowers the active count by one, which the win check and the progress bar rely
      // on.
      game.asteriodsActive--;
    }

    public boolean isAlive()
    {
      return isAlive;
    }

    /*
     * moves it - and activates it once it comes within range of the screen
     */
    public void moveAsteriod()
    {
      // Every asteroid drifts with the scrolling field each frame, whatever its state.
      coOrdX += STAR_SPEED;

      if (!isAlive)
      {
        isActive = false;
      }
      else if (!isActive)
      { // it's alive but inactive yet
        // An asteroid activates once its centre is within ACTIVE_RADIUS (40 px) of the screen
        // horizontally.
        isActive = coOrdX > -ACTIVE_RADIUS && coOrdX < game.panelSize.getWidth() + ACTIVE_RADIUS;
        if (isActive)
        {
          game.asteriodsActive++;
          game.unactivatedAsteriods--;
        }
      }
      else
      { // it's active, has it moved entirely off the screen?
        // Only the right edge retires an asteroid. One that drifts left stays active until the
        // bounce below sends it back.
        isActive = coOrdX < game.panelSize.getWidth() + ACTIVE_RADIUS;
        if(!isActive)
        {
          game.score += ASTERIOD_PASSED_SCORE;
          game.asteriodsActive--;
        }
      }

      if (isActive)
      { // only physically draw it if active...
        coOrdX += speedX;
        coOrdY += speedY;

        angle += rotate;
        // The angle is kept within 0 to 2.
        if (angle < 0.0)
        {
          angle += 2.0;
        }
        if (angle > 2.0)
        {
          angle -= 2.0;
        }

        // wrap round vertically once it is past the top or bottom margin
        if (coOrdY < -ACTIVE_RADIUS)
        {
          // Past one vertical margin, the asteroid reappears at the opposite margin.
          coOrdY = game.panelSize.getHeight() + ACTIVE_RADIUS;
        }
        else if (coOrdY > game.panelSize.getHeight() + ACTIVE_RADIUS)
        {
          coOrdY = -ACTIVE_RADIUS;
        }

        // The asteroid turns back only when its own speed cancels or beats the scroll. Otherwise
        // the field already carries it back on screen.
        if (coOrdX < -BOUNCE_BUFFER && speedX <= -STAR_SPEED)
        {
          speedX = -speedX; // make sure it can't remain off screen
        }
        else if (coOrdX > game.panelSize.getWidth() + BOUNCE_BUFFER && speedX >= STAR_SPEED)
        {
          speedX = -speedX; // make sure it can't remain off screen
        }

        // create a copy of the shape template as mainRock
        mainRock = new Polygon(game.asteriodShape[shapeKey][size].xpoints, game.asteriodShape[shapeKey][size].ypoints, game.asteriodShape[shapeKey][size].npoints);
        // A fresh template copy is rotated each frame so rotations do not build up. Translation
        // truncates the centre to whole pixels.
        rotate(mainRock, angle);
        mainRock.translate((int) coOrdX, (int) coOrdY);
      }
    }
  }

}
