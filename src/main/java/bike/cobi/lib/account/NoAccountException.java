/*
 * Defines a checked exception that always carries the fixed message "no account found".
 */
package bike.cobi.lib.account;

public class NoAccountException extends Exception {
	public NoAccountException() {
		super("no account found");
	}
}
