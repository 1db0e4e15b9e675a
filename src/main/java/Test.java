/**
 * Two threads started from the constructor show that an unsynchronized method runs while another
 * thread holds the instance lock: A holds it for ten seconds inside methoda, and B prints after
 * one second without waiting.
 */
public class Test {

  public Test() {
    Runnable taskA = new Runnable() {
      public void run() {
        methoda();
      }
    };
    
    Runnable taskB = new Runnable() {
      public void run() {
        try {
          Thread.sleep(1000);
        } catch (Exception e) {
          // do nothing
        }
        methodb();
      }
    };

    Thread threadA = new Thread(taskA);
    Thread threadB = new Thread(taskB);
    threadA.start();
    threadB.start();

  }

  public synchronized void methoda() {
    System.out.println("A started");
    try {
      Thread.sleep(10000);
    } catch (Exception e) {
      //do nothing
    }
    System.out.println("A finished");
  }

  /**
   * Not synchronized, so it never waits for the lock methoda holds.
   */
  public void methodb() {
    System.out.println("B started and finished");

  }

  public static void main (String[] args) {
    new Test();
  }
}
