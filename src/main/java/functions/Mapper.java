package functions;

public interface Mapper {
    Object invoke(Object obj);
}
