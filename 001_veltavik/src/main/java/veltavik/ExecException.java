package veltavik;

class ExecException extends java.lang.Exception
{
  private int exitValue=0;

  public ExecException(){}

  public ExecException(String s){this(s,0);}

  public ExecException(String s, int exitval)
  {
    super(s);
    exitValue=exitval;
  }

  public String getMessage()
  {
    return super.getMessage()+" Exit Value = "+exitValue;
  }
}
