/*
 * Exposes a Java class whose main, clone, hashCode, toString and equals look up private vars such
 * as -main and -toString in time-series-storage.postgres. When such a var is bound, the method
 * calls it, passing this as the first argument. Otherwise it falls back to Object's own behavior,
 * except main, which has no fallback.
 */
package dalbefen;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

// Each method delegates to the matching var of the namespace when it is bound
public class postgres_2 
{
final static Var main = Var.internPrivate("time-series-storage.postgres", "-main");
public static void main(String args[])
	{
	// An unbound or nil -main makes main throw UnsupportedOperationException; any other value is
	// applied to the arguments as a seq.
	Object m = main.isBound()?main.get():null;
	if(m == null)
		throw new UnsupportedOperationException("time-series-storage.postgres/-main not defined");
	else
		((IFn)m).applyTo(RT.seq(args));
	}

final static Var clone = Var.internPrivate("time-series-storage.postgres", "-clone");
public Object clone()
	{
	try
		{
		Object c = clone.isBound()?clone.get():null;
		return c != null?((IFn)c).invoke(this):super.clone();
		}
	catch(Throwable e)
		{
		// Any Throwable, checked or not, leaves clone unwrapped through sneakyThrow.
		throw Util.sneakyThrow(e);
		}
	}

final static Var hashCodeVar = Var.internPrivate("time-series-storage.postgres", "-hashCode");
public int hashCode()
	{
	Object h = hashCodeVar.isBound()?hashCodeVar.get():null;
	// The var's result must be a Number; it is narrowed with intValue, so a value such as
	// 3000000000L wraps to a negative int.
	return h != null?((Number)((IFn)h).invoke(this)).intValue():super.hashCode();
	}

final static Var toString = Var.internPrivate("time-series-storage.postgres", "-toString");
public String toString()
	{
	Object s = toString.isBound()?toString.get():null;
	// The var's result is cast to String, so it must return a string or nil.
	return s != null? (String)((IFn)s).invoke(this):super.toString();
	}

final static Var equals = Var.internPrivate("time-series-storage.postgres", "-equals");
public boolean equals(Object obj)
	{
	Object e = equals.isBound()?equals.get():null;
	return e != null? (Boolean)((IFn)e).invoke(this, obj):super.equals(obj);
	}

// Loads the Clojure namespace backing this class
static
	{
	RT.var("clojure.core", "load").invoke("/dalbefen/postgres");
	}
}
