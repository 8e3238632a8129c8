package ms1167;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the program through Scene.main and works it as a player would: buttons found by their
 * text and pressed on the Swing thread, keys sent to the game's key listener, and the game stepped
 * one frame at a time by its own timer's event.
 */
abstract class SceneDriver
{
	//the frame that Scene.main opened
	protected Scene scene;

	@Before
	public void start() throws Exception
	{
		Scene.main(new String[0]);
		onEdt(() -> {});
		for (Frame frame : Frame.getFrames())
			if (frame instanceof Scene && frame.isShowing())
				scene=(Scene)frame;
		assertNotNull(scene);
	}

	@After
	public void stop() throws Exception
	{
		onEdt(() -> {
			ScenePanel.starTimer.stop();
			if (panel() instanceof Game)
				((Game)panel()).rocketTimer.stop();
			for (Window window : Window.getWindows())
				window.dispose();
		});
	}

	static void onEdt(Runnable job) throws Exception
	{
		SwingUtilities.invokeAndWait(job);
	}

	static <T> T read(Callable<T> job) throws Exception
	{
		FutureTask<T> task=new FutureTask<>(job);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	//the panel the frame shows now
	ScenePanel panel()
	{
		return (ScenePanel)scene.getContentPane().getComponent(0);
	}

	static <T> T find(Container in,Class<T> type,Predicate<T> test)
	{
		for (Component part : in.getComponents())
		{
			if (type.isInstance(part) && test.test(type.cast(part)))
				return type.cast(part);
			if (part instanceof Container)
			{
				T found=find((Container)part,type,test);
				if (found!=null)
					return found;
			}
		}
		return null;
	}

	static AbstractButton button(Container in,String text)
	{
		AbstractButton found=find(in,AbstractButton.class,b -> text.equals(b.getText()));
		assertNotNull(text,found);
		return found;
	}

	//the game's progress bar, the only one on its screen
	static JProgressBar progress(Game game)
	{
		return find(game,JProgressBar.class,b -> true);
	}

	Runnable press(String text)
	{
		return () -> button(panel(),text).doClick();
	}

	void click(String text) throws Exception
	{
		onEdt(press(text));
	}

	//the text of the field that follows the label, as the screen shows it
	String field(String label) throws Exception
	{
		return read(() -> {
			JLabel name=find(panel(),JLabel.class,l -> l.getText().trim().equals(label));
			Container row=name.getParent();
			for (int n=0;n<row.getComponentCount();n++)
				if (row.getComponent(n)==name)
					return ((JTextComponent)row.getComponent(n+1)).getText();
			return null;
		});
	}

	/* Runs the job while another thread presses the choice in the modal dialog it opens
	   @return the dialog's option pane, or null when the job opened none
	 */
	static JOptionPane answer(String choice,Runnable job) throws Exception
	{
		AtomicReference<JOptionPane> seen=new AtomicReference<>();
		AtomicBoolean done=new AtomicBoolean();
		Thread answerer=new Thread(() -> {
			while (!done.get() && seen.get()==null)
			{
				for (Window window : Window.getWindows())
					if (window instanceof JDialog && window.isShowing())
					{
						JOptionPane pane=find(window,JOptionPane.class,p -> true);
						seen.set(pane);
						SwingUtilities.invokeLater(() -> button(pane,choice).doClick());
					}
				try
				{
					Thread.sleep(20);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		});
		answerer.start();
		onEdt(job);
		done.set(true);
		answerer.join();
		return seen.get();
	}

	/* Starts a game with the job and holds its timer, so that frames come only from step
	 */
	Game play(Runnable job) throws Exception
	{
		return read(() -> {
			job.run();
			Game game=(Game)panel();
			game.rocketTimer.stop();
			return game;
		});
	}

	Game play(int asteriods,boolean damped) throws Exception
	{
		return play(() -> scene.showGame(asteriods,damped));
	}

	static void step(Game game,int frames) throws Exception
	{
		onEdt(() -> {
			for (int n=0;n<frames;n++)
				game.actionPerformed(new ActionEvent(game.rocketTimer,ActionEvent.ACTION_PERFORMED,null));
		});
	}

	//steps until the Status field shows the text, failing after the given number of frames
	void stepUntil(Game game,String status,int most) throws Exception
	{
		for (int n=0;n<most;n++)
		{
			step(game,1);
			if (status.equals(field("Status:")))
				return;
		}
		fail("no "+status+" after "+most+" frames, but "+field("Status:"));
	}

	//a key pressed or released, sent to the listeners of the game's Pause button
	static Runnable key(Game game,int code,boolean down)
	{
		return () -> {
			AbstractButton target=button(game,"Pause");
			KeyEvent event=new KeyEvent(target,down?KeyEvent.KEY_PRESSED:KeyEvent.KEY_RELEASED,0,0,code,KeyEvent.CHAR_UNDEFINED);
			for (KeyListener listener : target.getKeyListeners())
				if (down)
					listener.keyPressed(event);
				else
					listener.keyReleased(event);
		};
	}

	static Object hidden(Object owner,String name) throws Exception
	{
		Field field=owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static double rocketX(Game game) throws Exception
	{
		return read(() -> ((Rocket)hidden(game,"laserRocket")).getXPosition());
	}

	static Game.Asteriod[] asteriods(Game game) throws Exception
	{
		return (Game.Asteriod[])hidden(game,"asteriods");
	}

	/* Sets an asteroid's position so that the next frame leaves its centre at (x,y)
	 */
	static void place(Game.Asteriod rock,double x,double y) throws Exception
	{
		onEdt(() -> {
			rock.coOrdX=x-ScenePanel.STAR_SPEED-rock.speedX;
			rock.coOrdY=y-rock.speedY;
		});
	}
}
