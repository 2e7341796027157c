import com.dalletix.eventframework.collections.TGCEvent;
import com.dalletix.eventframework.collections.TGCListener;
import com.dalletix.eventframework.collections.list.TGCList;
import com.dalletix.eventframework.collections.map.TGCMap;
import com.dalletix.eventframework.collections.queue.TGCStack;

import java.util.concurrent.CountDownLatch;

/**
 * Registers one listener on a list, a map and a stack, changes each and prints the events.
 * Run after the build: java -cp target/classes example/Example.java
 */
public class Example {

	// one count for each change made in main
	private static final CountDownLatch _events = new CountDownLatch(8);

	public static class Printer implements TGCListener<String> {

		private void _print(String type, TGCEvent<String> e) {
			System.out.println(type + " " + e.tgcObject() + " on " + Thread.currentThread().getName());
			_events.countDown();
		}

		public void valueAdded(TGCEvent<String> e) {
			_print("valueAdded", e);
		}

		public void valuesAdded(TGCEvent<String> e) {
			_print("valuesAdded", e);
		}

		public void valueRemoved(TGCEvent<String> e) {
			_print("valueRemoved", e);
		}

		public void valueRemovedByIndex(TGCEvent<String> e) {
			_print("valueRemovedByIndex", e);
		}

		public void clear(TGCEvent<String> e) {
			_print("clear", e);
		}

	}

	public static void main(String[] args) throws InterruptedException {

		Printer printer = new Printer();
		TGCList<String> list = new TGCList<String>();
		TGCMap<Integer, String> map = new TGCMap<Integer, String>();
		TGCStack<String> stack = new TGCStack<String>();
		list.addListener(printer);
		map.addListener(printer);
		stack.addListener(printer);

		list.add("apple");
		list.add("pear");
		list.remove(0);
		list.clear();
		map.put(1, "one");
		map.remove(1);
		stack.push("top");
		stack.pop();

		// valueAdded and clear run on threads of their own
		_events.await();

	}

}
