/*
 * Starts the application by calling MainWindow.main with null arguments and printing the stack
 * trace of anything it throws.
 */
package mirivex;

public class AHT {
    
    public final static void main(String as[]) {
        try {
			MainWindow.main(null);
		} catch (Throwable e) {
			e.printStackTrace();
		}
    }

}
